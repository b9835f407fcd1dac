package com.altetec.lucky.module.random.dialog

import android.os.Handler
import com.altetec.lucky.databinding.DialogRandomCopyBinding
import com.altetec.lucky.module.base.BaseDialogFragment2

/**
 * Desc 显示一秒后自动关闭的dialog
 */
class RandomCopyDialog : BaseDialogFragment2<DialogRandomCopyBinding>() {

    lateinit var mViewModel: RandomSetViewModel

    override fun isCancelableDialog() = false

    override fun isTouchOutsideCancelable() = false

    override fun initViews() {
        mViewBinding.setLifecycleOwner(this)
        // Closes itself one second after the views are set up; neither back nor an outside tap can
        // dismiss it first.
        Handler().postDelayed({ dismiss() }, 1000)
    }

}
