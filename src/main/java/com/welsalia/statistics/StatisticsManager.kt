package com.welsalia.statistics

import android.app.Application
import android.os.Build
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.DeviceIdEncoder
import com.welsalia.statistics.db.entity.StatisticsEntity
import org.koin.java.KoinJavaComponent

/**
 * Keeps statistics records and uploads those not yet handed to the server: at once when asked, on
 * flush, or when ten are waiting.
 */
object StatisticsManager {
    /**
     * addStatistics flushes once 10 records wait to be uploaded.
     */
    private const val BATCH = 10
    private const val KEEP = 100
    private val records = mutableListOf<StatisticsEntity>()

    fun fillDeviceInfo(entity: StatisticsEntity) {
        val app = KoinJavaComponent.get(Application::class.java)
        // The server takes the device id URL-safe Base64 encoded.
        entity.deviceId = DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app))
        entity.deviceModel = Build.MODEL
        entity.osVersion = Build.VERSION.RELEASE
    }

    fun addStatistics(entity: StatisticsEntity) {
        saveEntity(entity)
        // Counted under the lock; the flush runs outside it.
        if (synchronized(records) { records.count { !it.uploaded } } >= BATCH) flush()
    }

    /** Keeps a record (once); the oldest uploaded ones go when more than KEEP are kept. */
    fun saveEntity(entity: StatisticsEntity) = synchronized(records) {
        // Identity check, so the same object saved twice is kept once.
        if (records.none { it === entity }) records += entity
        // Only uploaded records are dropped, oldest first. If all are pending, the list grows past
        // KEEP. Example: 101 kept, with the first uploaded, drops that one.
        while (records.size > KEEP && records.any { it.uploaded }) records.remove(records.first { it.uploaded })
    }

    fun uploadEntity(entity: StatisticsEntity, immediately: Boolean) {
        saveEntity(entity)
        if (immediately) upload(listOf(entity))
    }

    /**
     * The filter runs under the lock, so upload gets a snapshot.
     */
    fun flush() = upload(synchronized(records) { records.filter { !it.uploaded } })

    private fun upload(list: List<StatisticsEntity>) {
        // Marked before the handover, so this class hands a record over at most once.
        list.forEach { it.uploaded = true }
        if (list.isNotEmpty()) AhzyLib.uploadStatistics(list)
    }
}
