package com.altetec.lucky.module.random.dialog

import com.altetec.lucky.databinding.DialogRandomCopyBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Desc 显示一秒后自动关闭的dialog
 */
class RandomCopyDialog : BaseDialogFragment2<DialogRandomCopyBinding>() {

    lateinit var mViewModel: RandomSetViewModel

    override fun isCancelableDialog() = false

    override fun isTouchOutsideCancelable() = false

    override fun initViews() {
        mViewBinding.setLifecycleOwner(this)
        // Closes itself one second after the views are set up, even when the host's state is saved
        // by then; neither back nor an outside tap can dismiss it first. A dialog gone before that
        // cancels the wait (its scope ends on detach).
        launch { delay(1000); dismissAllowingStateLoss() }
    }

}
