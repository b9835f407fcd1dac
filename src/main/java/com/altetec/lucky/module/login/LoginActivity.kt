/*
 * Picks the login route for each button and funnels every result into onResult. The binding extra,
 * read from the intent on each access, sets the title, hides the phone row, and switches the
 * WeChat and QQ buttons to AhzyLib.login with a channel. Phone login needs an earlier code
 * request, whose returned id is kept in phoneCodeUuid. On success, onResult runs the callback
 * stored by start once, clears it and closes the screen; on failure it only shows a toast.
 */
package com.altetec.lucky.module.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.altetec.lucky.R
import com.altetec.lucky.databinding.ActivityLoginBinding
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.LoginChannel
import kotlinx.coroutines.launch
import toast.ToastUtils

/**
 * The login screen: WeChat, QQ, phone code, one-key phone and device-number login; opened for
 * binding, WeChat and QQ bind to the device-number account instead.
 */
class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Stays null until a sendPhoneCode call succeeds; a failed request keeps the earlier value.
     */
    private var phoneCodeUuid: String? = null
    private val isBinding get() = intent.getBooleanExtra(KEY_BINDING, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.page = this
        binding.tvTitle.setText(if (isBinding) R.string.login_bind else R.string.login_title)
        binding.llPhone.visibility = if (isBinding) View.GONE else View.VISIBLE
    }

    fun onCloseClick(view: View) = finish()

    fun onWeChatClick(view: View) {
        if (isBinding) AhzyLib.login(this, LoginChannel.WECHAT) { ok, _, _, msg -> onResult(ok, msg) }
        else AhzyLib.loginWithWeChat { ok, _, _, msg -> onResult(ok, msg) }
    }

    fun onQqClick(view: View) {
        if (isBinding) AhzyLib.login(this, LoginChannel.QQ) { ok, _, _, msg -> onResult(ok, msg) }
        else AhzyLib.loginByQq(this) { ok, _, _, msg -> onResult(ok, msg) }
    }

    fun onSendCodeClick(view: View) {
        lifecycleScope.launch {
            try {
                phoneCodeUuid = AhzyLib.sendPhoneCode(binding.etPhone.text.toString())
                ToastUtils.showToast(this@LoginActivity, "验证码已发送")
            } catch (e: Exception) {
                ToastUtils.showToast(this@LoginActivity, e.message ?: "验证码发送失败")
            }
        }
    }

    fun onPhoneLoginClick(view: View) {
        // With no code requested yet, the toast is shown and login is not attempted.
        val uuid = phoneCodeUuid ?: return ToastUtils.showToast(this, "请先获取验证码")
        // The phone number and code are read from the fields at click time, not when the code was
        // sent.
        AhzyLib.loginByPhone(binding.etPhone.text.toString(), uuid, binding.etCode.text.toString()) { ok, _, msg -> onResult(ok, msg) }
    }

    fun onOneKeyClick(view: View) {
        // Without the phone auto-login plugin, the button only shows a toast.
        if (AhzyLib.phoneAutoLoginPlugin == null) return ToastUtils.showToast(this, "暂不支持一键登录")
        AhzyLib.loginWithUi(this, { ok, _, _, msg -> onResult(ok, msg) }, null)
    }

    fun onDeviceLoginClick(view: View) {
        lifecycleScope.launch { AhzyLib.deviceNumLogin { ok, _, msg -> onResult(ok, msg) } }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result also goes to AhzyLib after the framework handling.
        AhzyLib.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * runOnUiThread lets the login callbacks call this from any thread before the toasts and
     * finish run.
     */
    private fun onResult(success: Boolean, msg: String?) = runOnUiThread {
        if (!success) return@runOnUiThread ToastUtils.showToast(this, msg ?: "登录失败")
        ToastUtils.showToast(this, if (isBinding) "绑定成功" else "登录成功")
        // Cleared right after running so it fires once; a failed attempt keeps it for a later
        // success.
        pendingCallback?.invoke()
        pendingCallback = null
        finish()
    }

    companion object {
        private const val KEY_BINDING = "binding"
        /**
         * Lives in the companion, so it outlasts any one screen: a new start replaces it, and
         * closing without success leaves it set.
         */
        private var pendingCallback: (() -> Unit)? = null

        /** Opens the screen; binding opens it to bind WeChat or QQ; callback runs after a login. */
        fun start(any: Any, binding: Boolean = false, callback: (() -> Unit)? = null) {
            pendingCallback = callback
            ActivityStarter.from(any).putExtra(KEY_BINDING, binding).startActivity(LoginActivity::class.java)
        }
    }
}
