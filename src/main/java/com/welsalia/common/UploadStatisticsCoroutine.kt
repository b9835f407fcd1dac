/*
 * Runs as a coroutine body. It first passes each statistics entity to
 * StatisticsManager.saveEntity, then uploads the whole list with the application's channel id. Any
 * throwable is caught and dropped, so the caller never sees a failure from the upload or the
 * saves.
 */
package com.welsalia.common

import com.welsalia.common.net.AhzyApi
import com.welsalia.statistics.StatisticsManager
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent

class UploadStatisticsCoroutine(
    private val statisticsEntityList: List<StatisticsEntity>,
    private val ahzyApplication: AhzyApplication
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val api = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
            // onEach returns the same list, so the upload sends exactly the entities just saved.
            val statisticsEntityList = statisticsEntityList.onEach { entity ->
                StatisticsManager.saveEntity(entity)
            }
            ahzyApplication.let { application ->
                api.uploadStatistics(
                    statisticsEntityList,
                    AhzyLib.getChannelId(application)
                )
            }
        } catch (e: Throwable) {
            // upload failures are ignored
        }
    }

}
