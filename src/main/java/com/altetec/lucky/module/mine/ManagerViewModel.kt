/*
 * Backs the account management screen: it reads the current user's id and runs logout behind a
 * confirmation dialog. Each dialog method shows a CommDialog on the fragment's child fragment
 * manager. On confirm it runs logout through execute, then either posts LogoutEvent and finishes
 * the fragment, or shows a failure toast and leaves the fragment open.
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

/**
 * 管理页面的ViewModel
 */
class ManagerViewModel(app: Application) : AhzyMineViewModel(app) {

    /**
     * This must be assigned before either dialog method runs, because the methods and their
     * callbacks dereference it with !!.
     */
    var fragment: ManagerFragment? = null


    /**
     * 获取用户id，未登录时返回空字符串
     */
    fun getUserId(): String {
        // A user whose id is 42 gives "42"; with no user loaded, the result is an empty string.
        return if (oUser.value != null) {
            oUser.value!!.id.toString()
        } else ""
    }

    suspend fun logout() {
        AhzyLib.initAhzy()
    }
    /**点击后弹出确认框，确认后退出登录*/
    fun showInfoDialog(view: View) {
        val dialogFragment = CommDialog("", object : CommCallback {
            override fun onConfirm() {
                execute {
                    logout()
                }.onSuccess {
                    EventBus.getDefault().post(LogoutEvent())
                    FragmentUtils.finish(fragment!!)
                }.onError {
                    ToastUtils.showToast(fragment!!, "退出失败，请稍后再试")
                }
            }
        })
        // The dialog is tagged with InfoFragment's class name, and both dialog methods use this
        // same tag.
        dialogFragment.show(fragment!!.childFragmentManager, InfoFragment::class.java.getName())

    }
    /**点击登出的弹窗*/
    fun showLogoutDialog(view: View) {
        val dialogFragment = CommDialog("是否确认退出当前账号？", object : CommCallback {
            override fun onConfirm() {
                execute {
                    logout()
                }.onSuccess {
                    EventBus.getDefault().post(LogoutEvent())
                    FragmentUtils.finish(fragment!!)
                }.onError {
                    ToastUtils.showToast(fragment!!, "退出失败，请稍后再试")
                }
            }
        })
        dialogFragment.show(fragment!!.childFragmentManager, InfoFragment::class.java.getName())

    }

}
