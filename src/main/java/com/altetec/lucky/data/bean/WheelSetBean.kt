/*
 * Holds wheel settings: times defaults to 5, hintWeight to off, colorMode to 0.
 */
package com.altetec.lucky.data.bean

data class WheelSetBean(
    var times: Int = 5,
    var hintWeight: Boolean = false,
    var colorMode: Int = 0
) {
}
