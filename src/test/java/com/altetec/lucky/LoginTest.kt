package com.altetec.lucky

import android.view.View
import auth.AuthTokenStore
import com.altetec.lucky.module.login.LoginActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.LoginType
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun loginScreen(binding: Boolean = false, callback: (() -> Unit)? = null): LoginActivity {
        LoginActivity.start(app, binding, callback)
        return startedActivity() as LoginActivity
    }

    @Test
    fun weChatLoginKeepsTheUserAndRunsTheCallerCallback() {
        var called = false
        val screen = loginScreen { called = true }
        screen.onWeChatClick(View(screen))
        waitFor { screen.isFinishing }
        assertTrue(called)
        assertEquals("微信用户", AhzyLib.getLoggedUser(app)!!.nickName)
        assertTrue(server.bodies["api/login/wechat"]!!.single().contains("wx-test-openid"))
        assertEquals(LoginType.WECHAT, runBlocking { AhzyLib.getLoginType() })
    }

    @Test
    fun aDeviceNumberUserBindsWeChatOnceAndATakenAccountIsRefused() {
        runBlocking { AhzyLib.deviceNumLogin { _, _, _ -> } }
        val screen = loginScreen(binding = true)
        screen.onWeChatClick(View(screen))
        waitFor { screen.isFinishing }
        assertEquals("WECHAT", AhzyLib.getLoggedUser(app)!!.loginType.value)

        AhzyLib.logout(app)
        server.accounts.clear()
        runBlocking { AhzyLib.deviceNumLogin { _, _, _ -> } }
        server.accounts["WECHAT:wx-test-openid"] = server.LocalAccount()
        var message: String? = null
        AhzyLib.login(screen, LoginChannel.WECHAT) { _, _, _, msg -> message = msg }
        waitFor { message != null }
        assertEquals("该微信账号已被使用", message)
    }

    @Test
    fun phoneLoginNeedsAValidPhoneAndTheSentCode() {
        val screen = loginScreen()
        val failure = runCatching { runBlocking { AhzyLib.sendPhoneCode("123") } }.exceptionOrNull()
        assertEquals("手机号格式不正确", failure?.message)
        val uuid = runBlocking { AhzyLib.sendPhoneCode("13800000000") }!!
        var result: Boolean? = null
        var message: String? = null
        AhzyLib.loginByPhone("13800000000", uuid, "000000") { ok, _, msg -> result = ok; message = msg }
        waitFor { result != null }
        assertFalse(result!!)
        assertEquals("验证码错误", message)
        result = null
        AhzyLib.loginByPhone("13800000000", uuid, server.smsCodes["13800000000"]!!.second) { ok, _, _ -> result = ok }
        waitFor { result != null }
        assertTrue(result!!)
        assertTrue(AhzyLib.isLoggedIn(screen))
    }

    private fun httpError(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun anExpiredSessionLogsInAgainOrRefreshesAndTheCallIsRetried() {
        runBlocking { AhzyLib.deviceNumLogin { _, _, _ -> } }
        val firstToken = AuthTokenStore.getAuthTokenInfo(app)!!.access_token
        var calls = 0
        val answer = runBlocking { AhzyLib.runWithCheckAuthInline { if (calls++ == 0) throw httpError(401) else "ok" } }
        assertEquals("ok", answer)
        val secondToken = AuthTokenStore.getAuthTokenInfo(app)!!.access_token
        assertNotEquals(firstToken, secondToken)

        calls = 0
        runBlocking { AhzyLib.runWithCheckAuthInline { if (calls++ == 0) throw httpError(424) else "ok" } }
        assertTrue(server.requests.contains("POST api/login/refresh"))
        assertNotEquals(secondToken, AuthTokenStore.getAuthTokenInfo(app)!!.access_token)
        assertTrue(AhzyLib.isLoggedIn(app))
    }
}
