/*
 * A dialog whose close and confirm handlers are bound to its layout. Confirm calls
 * commCallback.onConfirm and then dismisses, while close only dismisses.
 */
package com.altetec.lucky.module.mine.vip

import android.view.View
import com.altetec.lucky.databinding.DialogVipBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import callback.CommCallback

class VipDialog(var commCallback: CommCallback) : BaseDialogFragment2<DialogVipBinding>() {

    override fun initViews() {
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        commCallback.onConfirm()
        dismiss()
    }

}
