/*
 * Shows a message dialog whose close action only dismisses and whose confirm action runs a
 * caller-supplied callback.
 */
package com.altetec.lucky.module.wheel.dialog

import android.view.View
import com.altetec.lucky.databinding.CommDialogBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import callback.CommCallback

class CommDialog(
    var content: String?,
    var callback: CommCallback?,

    ) : BaseDialogFragment2<CommDialogBinding>() {

    lateinit var viewModel: WheelSetViewModel

    override fun initViews() {
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this
        mViewBinding.tvContent.text = content
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onBlankClick(view: View) {
        // Intentionally does nothing.
    }

    /**
     * Dismisses only inside the callback block, after onConfirm returns, so a null callback leaves
     * the dialog open.
     */
    fun onConfirmClick(view: View) {
        callback?.apply {
            onConfirm()
            dismiss()
        }
    }

}
