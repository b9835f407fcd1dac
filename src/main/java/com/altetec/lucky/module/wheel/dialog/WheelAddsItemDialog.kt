package com.altetec.lucky.module.wheel.dialog

import android.view.View
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelItemBean
import com.altetec.lucky.databinding.DialogWheelAddsItemBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import callback.DataCallback
import util.ToastUtils

class WheelAddsItemDialog(var callback: DataCallback<ArrayList<WheelItemBean>>) :
    BaseDialogFragment2<DialogWheelAddsItemBinding>() {


    /**
     * Kept across confirm attempts, so items added by an earlier call stay in the list.
     */
    var items = ArrayList<WheelItemBean>()

    override fun initViews() {
        viewBinding.lifecycleOwner = this
        viewBinding.page = this
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        val name = viewBinding.etName.text.toString()
        if (name.isEmpty()) {
            context?.apply {
                ToastUtils.show(this, this.getString(R.string.please_item))
            }
            return
        }
        // One item per line; blank lines are skipped, so "a\n\nb" gives two items.
        val split = name.split("\n")
        split.forEach {
            if (it.isNotEmpty()) {
                val wheelItemBean = WheelItemBean(it)
                items.add(wheelItemBean)
            }
        }
        // Input made only of newlines passes the empty check but yields no items, so the toast is
        // shown again here.
        if (items.size > 0) {
            callback.onData(items)
            dismiss()
        } else {
            context?.apply {
                ToastUtils.show(this, this.getString(R.string.please_item))
            }
        }
    }
}
