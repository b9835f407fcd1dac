/*
 * Decides whether to show an update dialog and returns true only when one was shown. It reads the
 * installed version from the Application, which must implement IAhzyParamsProvider, and compares
 * it with AhzyLib.updateInfo, which must be non-null before invoke. With alwaysShowDialog any
 * newer version gets a dialog; otherwise forced prompts are checked before recommended ones.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.common.module.update.UpdateDialog
import kotlinx.coroutines.CoroutineScope
import auth.AuthTokenStore

class UpdateDialogBlock(private val app: Application, private val alwaysShowDialog: Boolean, private val activity: Activity) :
    suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val appParamsProvider = app as IAhzyParamsProvider
        val versionCode = appParamsProvider.getVersionCode()
        if (AhzyLib.updateInfo!!.versionCode > versionCode) { //新版本提示
            return if (alwaysShowDialog) {
                UpdateDialog(
                    activity,
                    AhzyLib.updateInfo!!.content,
                    AhzyLib.updateInfo!!.versionCode,
                    false,
                    AhzyLib.updateInfo!!.installPackageSwitch,
                    AhzyLib.updateInfo!!.url
                ).show()
                true
            } else {
                when {
                    // Forced only when the installed version lies inside [lowerLimit, upperLimit],
                    // a null bound being open: with lowerLimit null and upperLimit 20, version 15
                    // qualifies and version 21 does not.
                    AhzyLib.updateInfo!!.forceStatus //强制消息
                            && versionCode >= (AhzyLib.updateInfo!!.lowerLimit
                        ?: 0)
                            && versionCode <= (AhzyLib.updateInfo!!.upperLimit
                        ?: Int.MAX_VALUE) -> {
                        // The fourth argument is true only in this branch; the other two dialogs
                        // pass false.
                        UpdateDialog(
                            activity,
                            AhzyLib.updateInfo!!.content,
                            AhzyLib.updateInfo!!.versionCode,
                            true,
                            AhzyLib.updateInfo!!.installPackageSwitch,
                            AhzyLib.updateInfo!!.url
                        ).show()
                        true
                    }

                    // Reached only when the forced branch did not match, and further gated by
                    // AuthTokenStore.shouldRemind with the server's remindCount.
                    AhzyLib.updateInfo!!.recommendStatus //推荐消息
                            && AuthTokenStore.shouldRemind(activity, AhzyLib.updateInfo!!.remindCount) -> {
                        UpdateDialog(
                            activity,
                            AhzyLib.updateInfo!!.content,
                            AhzyLib.updateInfo!!.versionCode,
                            false,
                            AhzyLib.updateInfo!!.installPackageSwitch,
                            AhzyLib.updateInfo!!.url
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
