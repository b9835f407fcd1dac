/*
 * Drives a test-configuration dialog shown from the splash screen. Two radio groups save the
 * chosen channel and app state into local variables that the listeners capture. Confirm applies
 * those values as a TestConfig. Both buttons then close the dialog and go on to the agreement
 * dialog. Because the class is itself a function of binding and dialog, it can be passed as a
 * callback, and invoking it just calls bindTestConfig.
 */
package com.welsalia.common.module

import android.app.Dialog
import android.view.View
import android.widget.RadioGroup
import com.welsalia.common.AhzyLib
import com.welsalia.common.R
import com.welsalia.common.TestConfig
import com.welsalia.common.databinding.AhzyDialogTestConfigBinding
import logging.Logger

 class TestConfigDialogAction(private val activity: AhzySplashActivity) :
    (AhzyDialogTestConfigBinding, Dialog?) -> Unit {

    override fun invoke(binding: AhzyDialogTestConfigBinding, dialog: Dialog?) = bindTestConfig(binding,dialog)

    fun bindTestConfig(binding: AhzyDialogTestConfigBinding, dialog: Dialog?){
        // The listener and click lambdas capture these locals, so each call keeps its own
        // selection; both stay null until a mapped button is checked.
        var channel: String? = null
        var appState: String? = null
        binding.channelRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            group.onChannelChecked(checkedId)?.let {
                channel = it
            }
        }
        binding.appStateRadioGroup.setOnCheckedChangeListener { group, checkedId ->
            group.onAppStateChecked(checkedId)?.let {
                appState = it
            }
        }
        binding.setOnClickCancel {
            dialog?.dismiss()
            // Cancel applies nothing but continues to the same next step as confirm.
            AhzySplashActivity.showAgreementDialog(activity)
        }
        binding.setOnClickConfirm {
            Logger.log("test config, channel: $channel, appState: $appState")
            // Applies when at least one value was picked; for example, a channel with no app state
            // gives TestConfig(channel, null), and with neither picked nothing is applied.
            if (!channel.isNullOrEmpty() || !appState.isNullOrEmpty()) {
                AhzyLib.commonConfig.applyTestConfig(TestConfig(channel, appState))
            }
            dialog?.dismiss()
            AhzySplashActivity.showAgreementDialog(activity)
        }
    }

    private companion object {

        /**
         * Maps a checked button id to its channel string; any other id gives null.
         */
        private fun RadioGroup.onChannelChecked(checkedId: Int): String? {
            return when (checkedId) {
                R.id.vivoRadioButton -> "vivo"
                R.id.oppoRadioButton -> "oppo"
                R.id.huaweiRadioButton -> "huawei"
                R.id.xiaomiRadioButton -> "xiaomi"
                R.id.honorRadioButton -> "honor"
                R.id.qqRadioButton -> "qq"
                else -> null
            }
        }

        private fun RadioGroup.onAppStateChecked(checkedId: Int): String? {
            return when (checkedId) {
                R.id.auditRadioButton -> "AUDITING"
                R.id.onlineRadioButton -> "ONLINE"
                R.id.advertisingRadioButton -> "ADVERTISING"
                else -> null
            }
        }
    }
}
