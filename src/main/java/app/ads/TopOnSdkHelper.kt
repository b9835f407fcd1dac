/*
 * Sets up the ATSDK ad SDK with the app credentials and keeps an optional channel and sub-channel,
 * which are pushed to the SDK after init and again after each global or placement custom map is
 * set. The channel fields stay null until init runs, so init must come first. In debug mode, init
 * also turns on network logging, the integration check and the test-mode device info request.
 */
package app.ads

import android.app.Application
import android.os.Build
import android.webkit.WebView
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATSDK

object TopOnSdkHelper {

    var globalCallBack: TopOnGlobalCallBack? = null

    private var channel: String? = null
    private var subChannel: String? = null


    fun init(
        application: Application,
        appId: String,
        appKey: String,
        debug: Boolean = false,
        channel: String? = null,
        subChannel: String? = null
    ) {
        ATSDK.init(application, appId, appKey)
        this.channel = channel
        this.subChannel = subChannel
        // Channels are stored first so that this call and every later applyChannels call can
        // resend them.
        applyChannels()
        if (debug) {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(application)
            ATSDK.testModeDeviceInfo(application) { deviceInfo ->
                logDeviceInfo(deviceInfo)
            }
        }
    }

    fun initCustomMap(customMap: Map<String, Any>) {
        ATSDK.initCustomMap(customMap)
        // Channels are resent after the map is set; if init stored none, nothing is sent.
        applyChannels()
    }

    // Gives WebView in a non-main process its own data directory
    fun setWebViewDataDirectorySuffix(application: Application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = Application.getProcessName()
            // The main process is named after the package, so only the other processes get a
            // suffix.
            if (application.packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    fun initPlacementCustomMap(placementId: String, customMap: Map<String, Any>) {
        ATSDK.initPlacementCustomMap(placementId, customMap)
        applyChannels()
    }

    fun applyChannels() {
        channel?.let { ATSDK.setChannel(it) }
        subChannel?.let { ATSDK.setSubChannel(it) }
    }

    private fun logDeviceInfo(deviceInfo: String?) {
        StringBuilder().append("deviceInfo: ").append(deviceInfo)
    }

}
