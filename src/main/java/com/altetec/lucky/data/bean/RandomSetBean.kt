package com.altetec.lucky.data.bean

/** Random tab settings: the range, the count, repeats, the order mode (0 desc, 1 asc, 2 shuffled). */
data class RandomSetBean(
    var min: Int = 1,
    var max: Int = 10,
    var num: Int = 1,
    var canRepeat: Boolean = false,
    var mode: Int = 1,
    var clickStart: Boolean = false
)
