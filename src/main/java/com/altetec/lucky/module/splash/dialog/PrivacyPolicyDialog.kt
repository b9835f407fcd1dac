/*
 * Shows a centered consent dialog that back presses and outside taps can't cancel, whose body
 * mixes plain sentences with two PolicyLinkSpan links, one for the user agreement and one for the
 * privacy policy. bindListeners must run after construction: it fills the text and wires the
 * buttons. Agreeing calls the PrivacyPolicyCallback and then dismisses. Disagree and close only
 * notify the listener set through setButtonListener and leave the dialog showing.
 */
package com.altetec.lucky.module.splash.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import com.altetec.lucky.R
import callback.PrivacyPolicyCallback

/**
 * 隐私提示弹窗
 */
class PrivacyPolicyDialog(context: Context?) : Dialog(context!!) {
    /**
     * Gets disagree and close taps; while null, those taps do nothing.
     */
    var listener: PrivacyDialogListener? = null


    init {
        setContentView(R.layout.dialog_splash)
        // A transparent window background means only the layout's own drawing shows around the
        // content.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        //设置dialog布局大小
        window!!.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        //不可取消 不可点击外部
        setCancelable(false)
        // With cancel and outside taps off, the dialog closes only through code such as the submit
        // handler.
        setCanceledOnTouchOutside(false)
    }

    val ivClose: ImageView by lazy {
        findViewById(R.id.iv_close)
    }

    val ivContent: TextView by lazy {
        findViewById(R.id.iv_content)
    }

    val tvDisagree: TextView by lazy {
        findViewById(R.id.tv_disagree)
    }

    val tvSubmit: TextView by lazy {
        findViewById(R.id.tv_submit)
    }

    fun setButtonListener(onBtnClickListener: PrivacyDialogListener) {
        listener = onBtnClickListener
    }

    interface PrivacyDialogListener {
        //某个事件的回调方法
        fun onConfirm()
    }

    /**
     * The span covers the whole text, so every character of a label like 《用户协议》 is clickable, and
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from joining the link.
     */
    fun createLinkSpan(context: Context, text: String, urlType: Int): SpannableString? {
        val spannable = SpannableString(text)
        spannable.setSpan(
            PolicyLinkSpan(context, urlType, text),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }


    /**
     * Works like createLinkSpan, except that targetUrl is opened directly and tintColor can
     * override the theme color.
     */
    fun createColoredLinkSpan(
        context: Context,
        text: String,
        targetUrl: String?,
        tintColor: Int?
    ): SpannableString? {
        val spannable = SpannableString(text)
        spannable.setSpan(
            ColoredPolicyLinkSpan(context, targetUrl, text, tintColor),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    fun bindListeners(privacyPolicyInterface: PrivacyPolicyCallback): PrivacyPolicyDialog {
        fillPolicyText(ivContent)
        tvSubmit.setOnClickListener { view ->
            run {
                privacyPolicyInterface.onAgree()
                // Dismissal comes after onAgree, so the callback runs while the dialog is still
                // showing.
                this@PrivacyPolicyDialog.dismiss()
            }
        }
        tvDisagree.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener!!.onConfirm()
            }
        })
        ivClose.setOnClickListener(View.OnClickListener {
            if (listener != null) {
                listener!!.onConfirm()
            }
        })
        return this
    }

    fun fillPolicyText(tvContext: TextView) {
        tvContext.setLineSpacing(8F, 1F)
        // LinkMovementMethod routes taps on the appended spans to their onClick; without it the
        // links would not respond.
        tvContext.movementMethod = LinkMovementMethod.getInstance()
        // 构建协议文本
        val text = "您点击“同意“即表示您已阅读并同意"
        // Setting text replaces earlier content, so the appends that follow build on a fresh body
        // each call.
        tvContext.text = text
        val protocol = "《用户协议》"
        // 获取链接点击事件，url为需要跳转的地址
        val spannableString =
            createLinkSpan(this.context, protocol, 0)
        // 把 《协议名称》 拼接到协议文本里面
        tvContext.append(spannableString)
        val andText = "以及"
        tvContext.append(andText)
        val privacy = "《隐私政策》"
        // 获取链接点击事件，url为需要跳转的地址（隐私协议）
        val spanPrivacy = createLinkSpan(this.context, privacy, 1)
        // 把 《协议名称》 拼接到协议文本里面
        tvContext.append(spanPrivacy)

        // Ends the link line and leaves a blank line before the next paragraph.
        tvContext.append("\r\n\r\n")

        tvContext.append("我们依据最新的法律，向您说明该软件的隐私政策，特向您推送本提示。请您阅读并充分理解相关条款")

        tvContext.append("\r\n\r\n")

        tvContext.append("我们承诺：")

        tvContext.append("\r\n")

        tvContext.append("我们会严格按照《网络安全法》、《信息网络传播保护条例》等保护您的个人信息;如果未经您的授权．我们不会使用您的个人信息用于您未授权的其他途径或目的。")

    }
}
