/*
 * Confirm handler for the item-limit dialog that does nothing on confirm.
 */
package com.altetec.lucky.module.wheel

import callback.CommCallback

class WheelLimitCallback : CommCallback {
    override fun onConfirm() {
    }
}
