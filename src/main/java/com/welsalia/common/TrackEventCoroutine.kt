/*
 * Sends one tracking event of the given type through AhzyApi when invoked in a coroutine scope;
 * runCatching swallows every failure, including Koin resolution, so tracking never throws to the
 * caller.
 */
package com.welsalia.common

import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

class TrackEventCoroutine(
    private val type: String,
    private val trackEventReq: TrackEventReq
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        kotlin.runCatching {
            val api = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
            api.trackEvent(type, trackEventReq)
        }
    }
}
