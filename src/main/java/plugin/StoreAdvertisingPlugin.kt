package plugin

import android.content.Context
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.StoreAdvertisingEventOp

/** The app-store attribution plugin: reports conversion events to the attribution server. */
interface StoreAdvertisingPlugin {
    /**
     * baseUrl is where the events are sent.
     */
    fun init(context: Context, baseUrl: String)

    /** The least time between two uploads of the same event. */
    fun setGapMillis(gapMillis: Long)

    fun uploadAdIncome(income: StoreAdvertisingAdIncome)

    /**
     * trackId is nullable, like AdSwitchChecker.trackId.
     */
    suspend fun uploadTrackEvent(trackId: Long?)

    /** The conversion thresholds of a type (PAY_LTV, TOTAL_LTV, AD_LTV). */
    fun getEventOps(cvType: String): List<StoreAdvertisingEventOp>?

    suspend fun uploadEvent(action: String, extra: Map<String, Any>?, callback: (Boolean) -> Unit)
}
