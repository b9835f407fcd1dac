package com.welsalia.common

import com.welsalia.common.data.bean.User
import java.util.concurrent.atomic.AtomicReference
import logging.Logger

/** The device-number login's answer during an auth retry: success is kept in succeeded. */
class DeviceLoginResultCallback(private val succeeded: AtomicReference<Boolean?>) :
    suspend (Boolean, User?, String?) -> Unit {
    override suspend fun invoke(success: Boolean, user: User?, msg: String?) {
        // Failure only logs and leaves succeeded untouched, so a null or false already in it
        // stays.
        if (success) succeeded.set(true) else Logger.log("登录失败, $msg")
    }
}
