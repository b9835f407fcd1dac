/*
 * Confirm handler for the weight-tip dialog that does nothing on confirm.
 */
package com.altetec.lucky.module.wheel

import callback.CommCallback

class WheelTipCallback : CommCallback {
    override fun onConfirm() {
    }
}
