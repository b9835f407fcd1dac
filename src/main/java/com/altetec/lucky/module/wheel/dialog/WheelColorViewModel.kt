/*
 * Builds the list of twelve colour choices for WheelColorDialog and marks the one saved in the
 * wheel settings read from ConfigManager at construction.
 */
package com.altetec.lucky.module.wheel.dialog

import android.app.Application
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelColorBean
import com.altetec.lucky.data.bean.WheelSetBean
import com.altetec.lucky.module.base.MYBaseViewModel
import util.ConfigManager
import util.FingerSetHelper

class WheelColorViewModel(app: Application) : MYBaseViewModel(app) {

    var wheelSet: WheelSetBean

    init {
        wheelSet = ConfigManager.getInstance().wheelSet
    }

    fun createColorList(): ArrayList<WheelColorBean> {
        val list = ArrayList<WheelColorBean>()
        // The first entry gets false regardless; the other eleven get true unless
        // FingerSetHelper.isVip, which is read only here, so the list reflects the state when it
        // was built.
        var locked = FingerSetHelper.isVip.not()
        list.add(WheelColorBean(R.drawable.wheel_color_1, false))
        list.add(WheelColorBean(R.drawable.wheel_color_2, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_3, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_4, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_5, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_6, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_7, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_8, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_9, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_10, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_11, locked))
        list.add(WheelColorBean(R.drawable.wheel_color_12, locked))
        // colorMode is used directly as the index and must be between 0 and 11; for example 4
        // marks wheel_color_5.
        list[wheelSet.colorMode].sel.set(true)
        return list
    }
}
