/*
 * Runs the login screen and the auth library against the local server: WeChat login and binding,
 * phone login with an SMS code, and calls retried after an expired or refreshable session. Each
 * test starts from the fresh server and cleared library state that AppTest sets up.
 */
package com.altetec.lucky

import android.view.View
import app.net.NetConstants
import auth.AuthTokenStore
import com.altetec.lucky.module.login.LoginActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.LoginType
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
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

    /**
     * Starts the screen through its own start method, then builds the activity it asked for, so
     * the binding flag and callback arrive as they do in the app.
     */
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
        // There is a single body for the WeChat endpoint, and it carries the test open id, so
        // exactly one login call was made.
        assertTrue(server.bodies["api/login/wechat"]!!.single().contains("wx-test-openid"))
        assertEquals(LoginType.WECHAT, runBlocking { AhzyLib.getLoginType() })
    }

    @Test
    fun aDeviceNumberUserBindsWeChatOnceAndATakenAccountIsRefused() {
        // Logs in by device number first, so the WeChat step binds to this user rather than
        // creating one.
        runBlocking { AhzyLib.deviceNumLogin { _, _, _ -> } }
        val screen = loginScreen(binding = true)
        screen.onWeChatClick(View(screen))
        waitFor { screen.isFinishing }
        assertEquals("WECHAT", AhzyLib.getLoggedUser(app)!!.loginType.value)

        AhzyLib.logout(app)
        // Clears the server's accounts and logs in afresh, giving a new device user. The WeChat
        // open id is then assigned to another account, so binding must fail.
        server.accounts.clear()
        runBlocking { AhzyLib.deviceNumLogin { _, _, _ -> } }
        server.accounts["WECHAT:wx-test-openid"] = server.LocalAccount()
        var message: String? = null
        AhzyLib.login(screen, LoginChannel.WECHAT) { _, _, _, msg -> message = msg }
        waitFor { message != null }
        assertEquals("该微信账号已被使用", message)
    }

    @Test
    fun phoneLoginNeedsAValidPhoneAndTheSentCodeAndShowsTheServersMessage() {
        val screen = loginScreen()
        val phone = screen.findViewById<android.widget.EditText>(R.id.et_phone)
        val code = screen.findViewById<android.widget.EditText>(R.id.et_code)
        // A malformed number gets a format message, and no code is sent.
        phone.setText("123"); screen.onSendCodeClick(phone)
        waitFor { toast() == "手机号格式不正确" }
        phone.setText("13800000000"); screen.onSendCodeClick(phone)
        waitFor { toast() == "验证码已发送" }
        code.setText("000000"); screen.onPhoneLoginClick(code)
        waitFor { toast() == "验证码错误" }
        // smsCodes maps a phone number to a pair whose second item is the code that was sent.
        code.setText(server.smsCodes["13800000000"]!!.second); screen.onPhoneLoginClick(code)
        waitFor { screen.isFinishing }
        assertTrue(AhzyLib.isLoggedIn(screen))
    }

    private fun httpError(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test
    fun anExpiredSessionLogsInAgainOrRefreshesAndTheCallIsRetried() {
        runBlocking { AhzyLib.deviceNumLogin { _, _, _ -> } }
        val firstToken = AuthTokenStore.getAuthTokenInfo(app)!!.access_token
        // The server answers an unknown token with 401 and its {code, msg}: still an HttpException, so the app logs in again.
        NetConstants.commonParams["Authorization"] = "Bearer expired"
        val api = org.koin.java.KoinJavaComponent.get<com.welsalia.common.net.AhzyApi>(com.welsalia.common.net.AhzyApi::class.java)
        // The call fails with 401, so the library logs in again, gets a new token and retries,
        // returning the logged user.
        val user = runBlocking { AhzyLib.runWithCheckAuthInline { api.loadUser() } }
        assertEquals(AhzyLib.getLoggedUser(app)!!.id, user.id)
        val secondToken = AuthTokenStore.getAuthTokenInfo(app)!!.access_token
        assertNotEquals(firstToken, secondToken)

        var calls = 0
        // A 424 on the first call makes the library refresh the token and run the block again,
        // which then returns normally.
        runBlocking { AhzyLib.runWithCheckAuthInline { if (calls++ == 0) throw httpError(424) else "ok" } }
        assertTrue(server.requests.contains("POST api/login/refresh"))
        assertNotEquals(secondToken, AuthTokenStore.getAuthTokenInfo(app)!!.access_token)
        assertTrue(AhzyLib.isLoggedIn(app))
    }
}
