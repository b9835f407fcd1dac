/*
 * Builds one statistics record from the given action, name, object and extra JSON, trims the text
 * fields, optionally adds device info and hands the record to StatisticsManager when this object
 * is run as a suspend block.
 */
package com.welsalia.common

import com.welsalia.statistics.StatisticsManager
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import org.json.JSONObject

/**
 * 统计打点
 */
class AddStatisticsCoroutine(
    private val action: String?,
    private val name: String,
    private val obj: String?,
    private val extra: JSONObject?,
    private val withDeviceInfo: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Logger.debug("addStatistics, action: $action")
        StatisticsEntity().also {
            //长度截取
            it.name = if (name.length > 50) name.substring(0, 50) else name
            // Elvis binds tighter than the comparison, so a null action counts as length 0 and
            // stays null.
            it.action = if (action?.length ?: 0 > 50) action?.substring(0, 50) else action
            it.obj = if (obj?.length ?: 0 > 50) obj?.substring(0, 50) else obj
            it.extra = extra?.toString()

            // Device info is filled in before the add call, so the stored record already contains
            // it.
            if (withDeviceInfo) {
                StatisticsManager.fillDeviceInfo(it)
            }

            StatisticsManager.addStatistics(it)
        }
    }
}
