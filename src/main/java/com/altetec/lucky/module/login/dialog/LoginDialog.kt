package com.altetec.lucky.module.login.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Asks for the agreement to the user agreement and privacy policy; onConfirm runs when agreed. */
class LoginDialog {
    fun showDialog(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage("请阅读并同意《用户协议》和《隐私政策》")
            .setNegativeButton("取消", null)
            .setPositiveButton("同意") { _, _ -> onConfirm() }
            .show()
    }
}
