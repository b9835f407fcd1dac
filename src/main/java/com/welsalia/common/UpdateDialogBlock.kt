package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.common.module.update.UpdateDialog
import kotlinx.coroutines.CoroutineScope
import store.AuthTokenStore

/**
 * Decides whether to show the update dialog for the given activity; returns true only when a
 * dialog was shown, false otherwise.
 */
class UpdateDialogBlock(private val app: Application, private val alwaysShowDialog: Boolean, private val activity: Activity) :
    suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // The application must implement IAhzyParamsProvider, or this cast throws
        // ClassCastException.
        val appParamsProvider = app as IAhzyParamsProvider
        val versionCode = appParamsProvider.getVersionCode()
        // Update info must already be loaded, since every read uses !! and throws on null; an
        // equal or older remote version shows nothing.
        if (AhzyLib.getUpdateInfo()!!.versionCode > versionCode) { //新版本提示
            // With alwaysShowDialog set, a newer version always shows a non-forced dialog,
            // skipping the force range and remind-count checks.
            return if (alwaysShowDialog) {
                UpdateDialog(
                    activity,
                    AhzyLib.getUpdateInfo()!!.content,
                    AhzyLib.getUpdateInfo()!!.versionCode,
                    false,
                    AhzyLib.getUpdateInfo()!!.installPackageSwitch,
                    AhzyLib.getUpdateInfo()!!.url
                ).show()
                true
            } else {
                when {
                    // A forced update applies only inside the lower and upper limits, both
                    // inclusive; a missing lower bound counts as 0 and a missing upper one as
                    // Int.MAX_VALUE.
                    AhzyLib.getUpdateInfo()!!.forceStatus //强制消息
                            && versionCode >= (AhzyLib.getUpdateInfo()!!.lowerLimit
                        ?: 0)
                            && versionCode <= (AhzyLib.getUpdateInfo()!!.upperLimit
                        ?: Int.MAX_VALUE) -> {
                        UpdateDialog(
                            activity,
                            AhzyLib.getUpdateInfo()!!.content,
                            AhzyLib.getUpdateInfo()!!.versionCode,
                            true,
                            AhzyLib.getUpdateInfo()!!.installPackageSwitch,
                            AhzyLib.getUpdateInfo()!!.url
                        ).show()
                        true
                    }

                    // A recommended update shows only while AuthTokenStore.shouldRemind allows it
                    // for remindCount.
                    AhzyLib.getUpdateInfo()!!.recommendStatus //推荐消息
                            && AuthTokenStore.shouldRemind(activity, AhzyLib.getUpdateInfo()!!.remindCount) -> {
                        UpdateDialog(
                            activity,
                            AhzyLib.getUpdateInfo()!!.content,
                            AhzyLib.getUpdateInfo()!!.versionCode,
                            false,
                            AhzyLib.getUpdateInfo()!!.installPackageSwitch,
                            AhzyLib.getUpdateInfo()!!.url
                        ).show()
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        } else {
            return false
        }
    }
}
