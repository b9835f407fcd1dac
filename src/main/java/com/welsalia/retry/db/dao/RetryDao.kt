/*
 * Suspending access to stored retry rows, implemented inside RetryDatabase and reached through
 * retryDao().
 */
package com.welsalia.retry.db.dao

import com.welsalia.retry.db.entity.RetryEntity

interface RetryDao {
    suspend fun insert(entity: RetryEntity)
    suspend fun deleteExpired(now: Long)
    suspend fun getPending(): List<RetryEntity>
    suspend fun delete(id: Long)
    suspend fun update(entity: RetryEntity)
}
