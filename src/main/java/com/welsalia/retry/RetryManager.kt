/*
 * Stores pending payloads in a database and replays them on a timer until the action registered
 * for their tag reports success, the row runs out of attempts, or it expires. init must run first:
 * it sets the DAO and starts an endless loop that, every retryGap milliseconds, clears expired
 * rows and retries each pending row once. addRetryData shares the in-memory tag-to-action map with
 * that loop and inserts its row in the background. Rows persist in the database, but actions exist
 * only in memory.
 */
package com.welsalia.retry

import android.app.Application
import com.welsalia.retry.db.RetryDatabase
import com.welsalia.retry.db.entity.RetryEntity
import com.welsalia.retry.db.dao.RetryDao
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import logging.Logger

object RetryManager {
    // 重试间隔，单位为毫秒
    private var retryGap: Long = 0L

    interface RetryAction {
        @Throws(IOException::class, JSONException::class)
        suspend fun retry(data: String?): Boolean
    }

    private val retryActions: ConcurrentHashMap<String, RetryAction> = ConcurrentHashMap<String, RetryAction>()

    private lateinit var mApp: Application

    private lateinit var mRetryDao: RetryDao

    fun addRetryData(
        data: String,
        tag: String,
        retryMaxCount: Int = Int.MAX_VALUE,
        liveTime: Long = Long.MAX_VALUE,
        retryAction: RetryAction
    ) {
        // A later call with the same tag replaces the action for every row of that tag, including
        // rows added earlier.
        retryActions[tag] = retryAction
        GlobalScope.launch {
            runCatching {
                val createTime = System.currentTimeMillis()
                // 存活时间换算成绝对的过期时间戳，Long.MAX_VALUE 表示永不过期
                var liveTimeAbsoluteMillis = Long.MAX_VALUE
                if (liveTime != Long.MAX_VALUE) {
                    // For example, a liveTime of 60000 at createTime 1000 gives an expiry of
                    // 61000.
                    liveTimeAbsoluteMillis = liveTime + createTime
                }
                val retryEntity = RetryEntity(
                    null, data, tag, 0, retryMaxCount,
                    createTime, liveTimeAbsoluteMillis
                )
                // If init has not run, reading mRetryDao throws; runCatching catches it, so it is
                // only logged.
                mRetryDao.insert(retryEntity)
            }.onSuccess {
                Logger.log("addRetryData success")
            }.onFailure { e ->
                Logger.log("addRetryData fail: ${e.message}")
            }
        }
    }

    suspend fun deleteExpiredData() {
        mRetryDao.deleteExpired(System.currentTimeMillis())
    }

    fun init(
        app: Application,
        retryGap: Long,
    ) {
        this.mApp = app
        this.mRetryDao = RetryDatabase.getInstance(this.mApp).retryDao()
        this.retryGap = retryGap
        // 遍历所有重试任务
        GlobalScope.launch {
            while (true) {
                // The delay comes before the first pass, so the first retry happens one gap after
                // init.
                delay(retryGap)
                runCatching {
                    retryPendingData()
                }.onSuccess {
                    Logger.log("retry success")
                }.onFailure { e ->
                    Logger.log("retry fail: ${e.message}")
                }
            }
        }
    }

    private suspend fun retryPendingData() {
        // Expired rows are removed first so they are not retried.
        deleteExpiredData()
        val pendingList = mRetryDao.getPending()
        pendingList
            .forEach { entity ->

                var isRetrySuccess: Boolean
                try {
                    // A row whose tag has no action registered yet (as after a restart) waits for
                    // one and uses up no retry.
                    isRetrySuccess = (retryActions[entity.tag] ?: return@forEach).retry(entity.data)
                } catch (e: Throwable) {
                    // A thrown exception counts as a failed attempt.
                    isRetrySuccess = false
                }
                if (isRetrySuccess) {
                    mRetryDao.delete(entity.id!!)
                } else {
                    // retryCount starts at 0, so with retryMaxCount 3 the failures at counts 0 and
                    // 1 increment it and a failure at count 2 deletes the row, allowing three
                    // attempts.
                    if (entity.retryCount < entity.retryMaxCount - 1) {
                        entity.retryCount++
                        mRetryDao.update(entity)
                    } else {
                        mRetryDao.delete(entity.id!!)
                    }
                }
            }
    }
}
