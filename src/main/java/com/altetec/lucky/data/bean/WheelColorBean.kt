package com.altetec.lucky.data.bean

import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean

/** A colour of the wheel picker; showVip marks one that needs VIP. */
class WheelColorBean(@DrawableRes val colorId: Int, val showVip: Boolean) {
    /**
     * Selection state, starting unselected; bound views update when it changes.
     */
    val sel = ObservableBoolean(false)
}
