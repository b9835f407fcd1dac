/*
 * Base fragment for a "mine" screen. Subclasses supply the version TextView, the store type and
 * the login-required reaction, and bind their views to the open click handlers. Those handlers
 * route to web pages, login, feedback, user info, collected-info and log screens, or to a
 * clipboard copy. On view creation it shows the installed version name. On every resume it
 * refreshes the view model, whose hasNewVersion value the update handler reads.
 */
package com.welsalia.common.module.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.net.PolicyUrls
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.util.ClipboardUtils
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.StoreType
import com.altetec.lucky.module.mine.InfoFragment
import com.welsalia.common.module.mine.collectuserinfolist.CollectedUserInfoListFragment
import com.altetec.lucky.module.mine.MyFeedbackFragment
import com.welsalia.common.module.mine.httplog.HttpLogActivity
import com.welsalia.common.module.web.WebPageFragment
import com.altetec.lucky.module.login.LoginActivity
import com.welsalia.common.util.ValidationUtils
import toast.ToastUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

abstract class AhzyMineFragment<VB : ViewBinding, VM : AhzyMineViewModel> : BaseVMFragment<VB, VM>() {

    /**
     * Fallback used by onCopyEmailClick when storeType or its email is null; subclasses override
     * it.
     */
    open val defaultEmail get() = ""

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showVersion()
    }

    fun gotoVipService(ahzyVipService: String) =
        WebPageFragment.start(this, ahzyVipService, "会员服务")


    override fun isTopBarVisible(): Boolean = false

    abstract val versionText: TextView
    /**
     * Reads versionName of this app's own package with no flags; for example, 1.2.0 is shown as
     * "v1.2.0".
     */
    open fun showVersion() {
        versionText.text =
            "v" + requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
    }

    abstract val storeType: StoreType?
    open fun onAccountSettingClick(view: View) {
        // With no logged user it only shows a toast, so InfoFragment opens only for a logged-in
        // user.
        if (AhzyLib.getLoggedUser(requireContext()) == null) {
            ToastUtils.showToast(this, "未登录")
            return
        }
        InfoFragment.launch(this)
    }

    open fun onUserAgreementClick(view: View) =
        WebPageFragment.start(this, PolicyUrls.userUrl, "用户协议")

    open fun onDeviceNumLoginClick(view: View) {
        // Throws when commonConfig does not support device-number login, so this handler should
        // only be bound where it is supported.
        if (!AhzyLib.commonConfig.isDeviceNumLoginSupported()) throw RuntimeException("supportDeviceNumLogin is false")
        if (!AhzyLib.isLoggedIn(requireContext())) {
            LoginActivity.start(this)
            return
        }
        // A logged-in user whose loginType is DEVICE_NUM starts login with the true flag; any
        // other login type only gets the "already bound" toast.
        if (AhzyLib.getLoggedUser(requireContext())?.loginType?.value == "DEVICE_NUM") {
            LoginActivity.start(this, true)
        } else {
            ToastUtils.showToast(this, "您已绑定账号")
        }
    }

    open fun onCollectedInfoClick(view: View) =
        CollectedUserInfoListFragment.start(this)

    open fun onCopyEmailClick(view: View) {
        val email = storeType?.email ?: defaultEmail
        // The email must pass isEmail, or an IllegalArgumentException is thrown; this check runs
        // before the debug branch, so debug builds need a valid address too.
        if (!ValidationUtils.isEmail(email)) throw IllegalArgumentException("邮箱地址配置有误")
        // In a debug build, or when the channel id is "test", the button opens the HTTP log screen
        // instead of copying.
        if ((requireActivity().application as IAhzyParamsProvider).isDebug() || AhzyLib.getChannelId(requireActivity().application) == "test") {
            HttpLogActivity.start(this)
            return
        }
        ClipboardUtils.copy(email, requireContext())
        ToastUtils.showToast(this, "已复制邮箱地址")
    }

    open fun onFeedbackClick(view: View) = MyFeedbackFragment.start(this)

    /**
     * Does nothing when already logged in.
     */
    open fun onWeChatLoginClick(view: View) {
        if (!AhzyLib.isLoggedIn(requireContext())) {
            LoginActivity.start(this)
        }
    }

    open fun onPrivacyClick(view: View) =
        WebPageFragment.start(this, PolicyUrls.privacyUrl, "隐私政策")

    open fun onSdkListClick(view: View) =
        WebPageFragment.start(this, "http://docs.example:8080/#/news/children_privacy_policy/vivo/2906", "SDK共享清单")


    open fun onCheckUpdateClick(view: View) {
        // Only an explicit true launches the update check in lifecycleScope; null or false shows
        // the up-to-date toast.
        if (getViewModel().hasNewVersion.value == true) {
            lifecycleScope.launch { AhzyLib.checkUpdate(requireActivity(), true) }
        } else {
            ToastUtils.showToast(this, "当前已是最新版本")
        }
    }

    open fun onLoginClick(view: View) =
        LoginActivity.start(this, false) {
            // This check runs inside the callback given to LoginActivity.start and calls
            // onLoginRequired only when the user is not a member at that point.
            if (!AhzyLib.isMember(requireContext())) {
                onLoginRequired()
            }
        }

    abstract fun onLoginRequired()

    /**
     * VIP点击
     */
    open fun onVipClick(view: View) =
        ToastUtils.showToast(this, "重写该方法，调用gotoVipService方法")

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from screens launched above, so view model data
        // is reloaded each time.
        getViewModel().refresh()
    }

}
