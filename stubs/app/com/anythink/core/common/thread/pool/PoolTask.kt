// Stand-in for TopOn (AnyThink) SDK internals, which no registry serves: a pooled task and the pool.
package com.anythink.core.common.thread.pool

import java.util.concurrent.Executors

abstract class PoolTask : Runnable {
    abstract fun runTask()
    override fun run() = runTask()
}

class ThreadPoolManager private constructor() {
    private val pool = Executors.newCachedThreadPool()

    /** The type picks a pool in the SDK; here every type shares one. */
    fun execute(task: PoolTask, type: Int) = pool.execute(task)

    companion object {
        private val instance = ThreadPoolManager()
        @JvmStatic fun getInstance() = instance
    }
}
