/*
 * Suspend callback for automatic login that only logs the message when device-number login fails,
 * ignoring the user.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.User
import logging.Logger

class AutoLoginCallback : suspend (Boolean, User?, String?) -> Unit {
    override suspend fun invoke(isSuccess: Boolean, user: User?, msg: String?) {
        if (!isSuccess) {
            Logger.log("autoLogin, deviceNumLogin fail: $msg")
        }
    }
}
