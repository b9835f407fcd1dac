/*
 * Handles the account page's logout and account-cancel actions. Each click handler shows a
 * CommDialog. On confirm, it runs the work through execute, then either posts LogoutEvent and
 * finishes the page or shows a toast. The fragment must set page before any click, since every
 * handler dereferences it with !!.
 */
package com.altetec.lucky.module.mine

import android.app.Application
import android.view.View
import callback.CommCallback
import com.welsalia.base.util.FragmentUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.altetec.lucky.module.wheel.dialog.CommDialog
import event.LogoutEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

class InfoViewModel constructor(
    app: Application
) : AhzyMineViewModel(app) {

    var page: InfoFragment? = null

    /**
     * Returns an empty string when no user is loaded, otherwise the user's id as text.
     */
    fun getUserId(): String {
        if (oUser.value != null) {
            return oUser.value!!.id.toString()
        }
        return ""
    }

    /**
     * Cancels the account on the server, then logs out here.
     */
    suspend fun unregisterAccount() {
        // If cancelAccount throws, logout is never reached and the exception leaves this function.
        AhzyLib.cancelAccount()
        AhzyLib.logout(app)
    }

    fun onUnregisterClick(view: View) {
        val dialog = CommDialog("确认注销账号全部信息吗？", object : CommCallback {
            override fun onConfirm() {

                execute {
                    unregisterAccount()
                }.onSuccess {
                    EventBus.getDefault().post(LogoutEvent())
                    FragmentUtils.finish(page!!)
                }.onError {
                    ToastUtils.showToast(page!!, "退出失败，请稍后再试")
                }
            }
        })
        // The dialog is attached to the fragment's child fragment manager and tagged with
        // InfoFragment's class name.
        dialog.show(page!!.childFragmentManager, InfoFragment::class.java.name)
    }

    fun onLogoutClick(view: View) {
        val dialog = CommDialog("是否确认退出当前账号？", object : CommCallback {
            override fun onConfirm() {

                execute {
                    AhzyLib.logout(app)
                }.onSuccess {
                    EventBus.getDefault().post(LogoutEvent())
                    FragmentUtils.finish(page!!)
                }.onError {
                    ToastUtils.showToast(page!!, "退出失败，请稍后再试")
                }
            }
        })
        dialog.show(page!!.childFragmentManager, InfoFragment::class.java.name)
    }
}
