package com.altetec.lucky.data.bean

import androidx.databinding.ObservableBoolean

/** A choice of the winner count (number shown); position is the count less one. */
class FingerSetBean(val number: Int) {
    /**
     * A count of 3 is at position 2.
     */
    var position: Int = number - 1

    val sel = ObservableBoolean(false)
}
