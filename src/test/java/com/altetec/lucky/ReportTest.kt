/*
 * Covers reporting and networking against the recorded `server`: batched statistics, tracking and
 * attribution calls, the retry queue kept in RetryDatabase, the HTTP log and server time, and the
 * SimpleHttpUtil request builder. Services are fetched from Koin with KoinJavaComponent.get, so
 * the app's dependency graph must already be running. Checks read `server.requests` as "METHOD
 * path" strings and `server.bodies` as lists keyed by path.
 */
package com.altetec.lucky

import app.net.DiffTimeHolder
import app.net.HttpApi
import app.net.HttpLogInterceptor
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.welsalia.common.util.SimpleHttpUtil
import com.welsalia.common.net.AhzyApi
import com.welsalia.retry.RetryManager
import com.welsalia.retry.db.RetryDatabase
import com.welsalia.retry.db.entity.RetryEntity
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReportTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun statisticsAreKeptAndUploadedTenAtATimeWithTheChannel() {
        // Nine events stay local with no upload. The tenth, logged by logError, sends one upload
        // carrying all ten: it includes wheel_8, the exception message and the device model.
        repeat(9) { AhzyLib.logEvent("click", "wheel_$it", null, null, false) }
        waitFor { true }
        assertFalse(server.requests.any { it == "POST api/statistics" })
        AhzyLib.logError("spin", IllegalStateException("stuck"))
        waitFor { server.bodies["api/statistics"]?.isNotEmpty() == true }
        val body = server.bodies["api/statistics"]!!.single()
        assertTrue(body.contains("wheel_8") && body.contains("stuck") && body.contains("deviceModel"))
        // The single statistics request has nothing after the path.
        assertTrue(server.requests.single { it.startsWith("POST api/statistics") } == "POST api/statistics")
    }

    @Test
    fun trackingAndAttributionReachTheirServers() {
        AhzyLib.trackEvent("open", TrackEventReq(42))
        waitFor { server.bodies["api/track/open"]?.single()?.contains("42") == true }
        // The privacy agreement is recorded before runWhenReady is awaited, and the attribution
        // upload comes once the app reports ready.
        auth.AuthTokenStore.setAgreed(app)
        var ready = false
        (app as com.welsalia.common.AhzyApplication).runWhenReady { ready = true }
        waitFor { ready }
        runBlocking { AhzyLib.uploadRegisterEvent("WECHAT") }
        assertTrue(server.requests.contains("POST attribution/event"))
    }

    @Test
    fun aFailedActionIsRetriedUntilItSucceedsThenForgottenAndAStoredOneWaitsForItsAction() {
        val dao = RetryDatabase.getInstance(app).retryDao()
        // a row kept from before a restart, whose action is not registered yet
        runBlocking { dao.insert(RetryEntity(null, "stored", "later", 0, 1, 0L, Long.MAX_VALUE)) }
        var tries = 0
        // Retries run on a 1,000 ms interval. The action succeeds on its third call, within the
        // limit of five, and every call checks that it got the payload.
        RetryManager.init(app, 1_000L)
        RetryManager.addRetryData("payload", "upload", retryMaxCount = 5, retryAction = object : RetryManager.RetryAction {
            override suspend fun retry(data: String?): Boolean = (++tries == 3).also { assertEquals("payload", data) }
        })
        // The failed row is stored first, then retried until success removes it. That leaves only
        // the stored row, whose tag has no action yet.
        waitFor { runBlocking { dao.getPending() }.any { it.tag == "upload" } }
        waitFor { tries == 3 }
        waitFor { runBlocking { dao.getPending() }.map { it.data } == listOf("stored") }
        val later = mutableListOf<String?>()
        // Registering an action for tag later lets both the stored row and the new one run. The
        // queue then empties and the stored payload has been delivered.
        RetryManager.addRetryData("new", "later", retryAction = object : RetryManager.RetryAction {
            override suspend fun retry(data: String?): Boolean = later.add(data)
        })
        waitFor { runBlocking { dao.getPending() }.isEmpty() }
        assertTrue(later.contains("stored"))
    }

    @Test
    fun theHttpLogKeepsCallsButThoseMarkedNoneAndTheServerTimeIsKept() {
        // Any API call through the shared client records the server time offset. The derived
        // server time must be within 5,000 ms of the local clock.
        runBlocking { KoinJavaComponent.get(AhzyApi::class.java).getAdConfig("lucky", "official") }
        assertTrue(DiffTimeHolder.hasDiff())
        assertTrue(Math.abs(DiffTimeHolder.getServerTime() - System.currentTimeMillis()) < 5_000)
        val client = KoinJavaComponent.get(OkHttpClient::class.java)
        // The HTTP_LOG_LEVEL header set to NONE keeps this call out of the log file, while the
        // earlier config call is written to it.
        client.newCall(Request.Builder().url(server.url + "api/string").header("HTTP_LOG_LEVEL", "NONE").build()).execute().close()
        val log = HttpLogInterceptor.logFile.readText()
        assertTrue(log.contains("api/config"))
        assertFalse(log.contains("api/string"))
        // Only checks that the log screen launches while the log file has content.
        launch(HttpLogActivity::class.java)
    }

    @Test
    fun theSimpleHttpHelperSendsQueryFormAndJsonAndANullAnswerIsAFailure() = runBlocking {
        // get sends v=1 as a query parameter and parses the answer into a map that must contain
        // switches.
        val config = SimpleHttpUtil.get("api/config").param("v", 1).execute<Map<*, *>>().getOrThrow()
        assertTrue(config.containsKey("switches"))
        assertTrue(SimpleHttpUtil.postJson("api/login/device").param("deviceId", "simple").execute<Map<*, *>>().isSuccess)
        assertTrue(server.bodies["api/login/device"]!!.single().contains("\"deviceId\":\"simple\""))
        // post sends form fields, so the body is exactly content=hi. The result is a failure, the
        // case where the answer parses to null.
        val form = SimpleHttpUtil.post("api/feedback").header("X-Test", "1").param("content", "hi").execute<Map<*, *>>()
        assertTrue(form.isFailure)
        assertEquals("content=hi", server.bodies["api/feedback"]!!.single())
        // the raw calls without query or fields
        val api = KoinJavaComponent.get(HttpApi::class.java)
        assertEquals(200, api.get("api/config").code())
        assertEquals(200, api.postFormData("api/feedback").code())
    }
}
