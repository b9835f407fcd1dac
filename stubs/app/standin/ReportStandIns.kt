// Stand-ins for the reporting SDKs (Gravity Engine analytics, the app-store attribution service and the
// log plugin), which are outside services: each keeps what it is handed; attribution events are posted to
// the base URL the app gives it, as the real service would receive them.
package standin

import android.app.Application
import android.content.Context
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.plugin.IGravityEnginePlugin
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import plugin.LogPlugin
import plugin.StoreAdvertisingPlugin

object GravityEngineStandIn : IGravityEnginePlugin {
    val reported = mutableListOf<String>()
    private var ready = false
    private var paused = false

    override fun init(app: Application, accessToken: String) { ready = true }
    override fun isInitialized() = ready
    override fun getId(): String? = if (ready) "gravity-test-id" else null
    override fun getUserInfo(): Any? = null
    override suspend fun getProperties(): JSONObject? = JSONObject()
    override fun pause() { paused = true }
    override fun resume() { paused = false }
    override fun stop() { ready = false }
    override fun flush() {}
    override fun reportAd(
        sdk: String, placementId: String, sourceId: String, platform: IGravityEnginePlugin.AdPlatform, type: IGravityEnginePlugin.AdType,
        event: IGravityEnginePlugin.AdEvent, ecpm: Float?, duration: Int?, isPlayOver: Boolean?
    ) {
        if (ready && !paused) synchronized(reported) { reported += "$type $event $placementId" }
    }
}

object StoreAdvertisingStandIn : StoreAdvertisingPlugin {
    private var baseUrl: String? = null
    private val client = OkHttpClient()

    override fun init(context: Context, baseUrl: String) { this.baseUrl = baseUrl.trimEnd('/') + "/" }
    override fun setGapMillis(gapMillis: Long) {}

    /** No thresholds are set for this app. */
    override fun getEventOps(cvType: String): List<StoreAdvertisingEventOp>? = emptyList()

    override suspend fun uploadEvent(action: String, extra: Map<String, Any>?, callback: (Boolean) -> Unit) =
        callback(post("attribution/event", JSONObject().put("action", action).put("extra", JSONObject(extra.orEmpty()))))

    override fun uploadAdIncome(income: StoreAdvertisingAdIncome) {
        post("attribution/income", JSONObject().put("adType", income.adType).put("ecpm", income.ecpm).put("showId", income.showId))
    }

    override suspend fun uploadTrackEvent(trackId: Long?) {
        post("attribution/track", JSONObject().put("trackId", trackId))
    }

    private fun post(path: String, body: JSONObject): Boolean = runCatching {
        val request = Request.Builder().url(baseUrl + path).post(body.toString().toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { it.isSuccessful }
    }.getOrDefault(false)
}

/** The log plugin: counts the times its buffer is written out. */
object LogStandIn : LogPlugin {
    var flushes = 0
        private set

    override fun configure(bufferSize: Int, fileMaxStorage: Int) {}

    override suspend fun flush() { flushes++ }
}
