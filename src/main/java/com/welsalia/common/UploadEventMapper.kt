/*
 * Stores the track id when sensorTrack is set and, if the ad switch is on, reports the track event
 * in a GlobalScope coroutine that is not awaited.
 */
package com.welsalia.common

import com.welsalia.common.util.AdSwitchChecker
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object UploadEventMapper : (Boolean, Long?) -> Unit {
    fun onTrack(sensorTrack: Boolean, track: Long?) {
        // Read before saveTrackId runs.
        val adEnabled = AdSwitchChecker.isAdEnabled()
        if (sensorTrack) {
            AdSwitchChecker.saveTrackId(track)
        }
        if (adEnabled) {
            GlobalScope.launch {
                AhzyLib.reportTrackEvent(track)
            }
        }
    }

    override fun invoke(sensorTrack: Boolean, track: Long?) {
        onTrack(sensorTrack, track)
    }
}
