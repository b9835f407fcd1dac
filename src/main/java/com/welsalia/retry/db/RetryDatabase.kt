/*
 * Keeps retry work in one SQLite table through a hand-written SQLiteOpenHelper. Callers reach the
 * rows only through retryDao(), and each DAO call moves onto Dispatchers.IO before it touches the
 * database. getInstance keeps one helper per Context object.
 */
package com.welsalia.retry.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.welsalia.retry.db.dao.RetryDao
import com.welsalia.retry.db.entity.RetryEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The retry queue's store: one table of RetryEntity rows. */
class RetryDatabase private constructor(private val context: Context) : SQLiteOpenHelper(context, "retry.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // getPending reads columns by position in this order, so the column order here must stay
        // as it is.
        db.execSQL(
            "CREATE TABLE retry (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, tag TEXT NOT NULL, " +
                "retryCount INTEGER NOT NULL, retryMaxCount INTEGER NOT NULL, createTime INTEGER NOT NULL, expireAtMillis INTEGER NOT NULL)"
        )
    }

    /**
     * The version stays at 1 and this method is empty, so raising the version alone leaves the
     * table as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    private val dao = object : RetryDao {
        // values() leaves out id, so SQLite assigns the next AUTOINCREMENT id and the entity's own
        // id is ignored.
        override suspend fun insert(entity: RetryEntity) = io { writableDatabase.insert("retry", null, values(entity)); Unit }

        // The comparison is strict. With now = 1000, a row expiring at 1000 stays and one at 999
        // goes.
        override suspend fun deleteExpired(now: Long) = io { writableDatabase.delete("retry", "expireAtMillis < ?", arrayOf(now.toString())); Unit }

        override suspend fun getPending(): List<RetryEntity> = io {
            // Rows are ordered by id, so the oldest inserts come first.
            readableDatabase.query("retry", null, null, null, null, null, "id").use { c ->
                generateSequence { if (c.moveToNext()) c else null }.map {
                    RetryEntity(it.getLong(0), it.getString(1), it.getString(2), it.getInt(3), it.getInt(4), it.getLong(5), it.getLong(6))
                }.toList()
            }
        }

        override suspend fun delete(id: Long) = io { writableDatabase.delete("retry", "id = ?", arrayOf(id.toString())); Unit }

        // A null id becomes the text "null", which matches no row, so nothing is updated.
        override suspend fun update(entity: RetryEntity) =
            io { writableDatabase.update("retry", values(entity), "id = ?", arrayOf(entity.id.toString())); Unit }
    }

    fun retryDao(): RetryDao = dao

    private fun values(e: RetryEntity) = ContentValues().apply {
        put("data", e.data); put("tag", e.tag); put("retryCount", e.retryCount); put("retryMaxCount", e.retryMaxCount)
        put("createTime", e.createTime); put("expireAtMillis", e.expireAtMillis)
    }

    /**
     * Runs block on Dispatchers.IO and suspends the caller until it returns.
     */
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    companion object {
        private var instance: RetryDatabase? = null

        /**
         * An instance is reused only for the identical Context object. Passing a different one,
         * such as an Activity after the Application, creates and keeps a new helper.
         */
        @Synchronized
        fun getInstance(context: Context): RetryDatabase =
            instance?.takeIf { it.context === context } ?: RetryDatabase(context).also { instance = it }
    }

}
