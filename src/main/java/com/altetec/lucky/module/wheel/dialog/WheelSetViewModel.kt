/*
 * Holds the wheel settings for WheelSetDialog and mirrors times and hintWeight into observable
 * fields for data binding.
 */
package com.altetec.lucky.module.wheel.dialog

import android.app.Application
import androidx.databinding.ObservableField
import com.altetec.lucky.data.bean.WheelSetBean
import com.altetec.lucky.module.base.MYBaseViewModel
import util.ConfigManager

class WheelSetViewModel(app: Application) : MYBaseViewModel(app) {

    var wheelSet: WheelSetBean

    /**
     * Must stay above the field initializers below, since Kotlin runs them in declaration order
     * and they read wheelSet.
     */
    init {
        wheelSet = ConfigManager.getInstance().wheelSet
    }

    val hintWeight = ObservableField(wheelSet.hintWeight)
    val timesIndex = ObservableField(wheelSet.times-1)
    val timesText = ObservableField(wheelSet.times.toString()+"S")

    fun increaseTimes(){
        // The plus and minus buttons step times only within 1 to 10.
        if(wheelSet.times < 10){
            wheelSet.times++
            refreshTimes()
        }
    }

    fun decreaseTimes(){
        if(wheelSet.times > 1){
            wheelSet.times--
            refreshTimes()
        }
    }

    fun toggleHintWeight(){
        wheelSet.hintWeight = !wheelSet.hintWeight
        hintWeight.set(wheelSet.hintWeight)
    }

    fun setTimes(times: Int){
        wheelSet.times = times+1
        refreshTimes()
    }

    /**
     * Keeps both observable fields in step with times, so times 3 gives timesIndex 2 and timesText
     * "3S".
     */
    fun refreshTimes(){
        timesIndex.set(wheelSet.times-1)
        timesText.set(wheelSet.times.toString()+"S")
    }
}
