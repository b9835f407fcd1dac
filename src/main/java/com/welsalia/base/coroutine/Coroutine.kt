package com.welsalia.base.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * A block run in a scope, with callbacks for its start, result, error and end; the callbacks are set
 * right after creation, before the block first runs.
 */
class Coroutine<T>(scope: CoroutineScope, block: suspend CoroutineScope.() -> T) {
    private var start: ((Coroutine<T>) -> Unit)? = null
    private var success: ((T) -> Unit)? = null
    private var error: ((Throwable?) -> Unit)? = null
    private var finally: ((Coroutine<T>) -> Unit)? = null

    val job = scope.launch(start = CoroutineStart.UNDISPATCHED) {
        kotlinx.coroutines.yield()
        start?.invoke(this@Coroutine)
        try {
            success?.invoke(block())
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            error?.invoke(e)
        } finally {
            finally?.invoke(this@Coroutine)
        }
    }

    fun onStart(action: (Coroutine<T>) -> Unit) = apply { start = action }
    fun onSuccess(action: (T) -> Unit) = apply { success = action }
    fun onError(action: (Throwable?) -> Unit) = apply { error = action }
    fun onFinally(action: (Coroutine<T>) -> Unit) = apply { finally = action }
}
