/*
 * Turns multi-line text into several wheel items, one per non-empty line, and returns them
 * together through a DataCallback, then closes.
 */
package com.altetec.lucky.module.wheel.dialog

import android.view.View
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelItemBean
import com.altetec.lucky.databinding.DialogWheelAddsItemBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import callback.DataCallback
import toast.ToastUtils

class WheelAddsItemDialog(var callback: DataCallback<ArrayList<WheelItemBean>>) :
    BaseDialogFragment2<DialogWheelAddsItemBinding>() {


    /**
     * Filled by onConfirmClick; this same list object is handed to the callback.
     */
    var items = ArrayList<WheelItemBean>()

    override fun initViews() {
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        val name = mViewBinding.etName.text.toString()
        if (name.isEmpty()) {
            context?.apply {
                ToastUtils.showToast(this, this.getString(R.string.please_item))
            }
            return
        }
        // Splits only on \n, so "a\n\nb" gives "a", "" and "b" and yields two items; a line of
        // spaces is not empty and becomes an item.
        val split = name.split("\n")
        split.forEach {
            if (it.isNotEmpty()) {
                val wheelItemBean = WheelItemBean(it)
                items.add(wheelItemBean)
            }
        }
        if (items.size > 0) {
            callback.data(items)
            dismiss()
        } else {
            // Reached when every line was empty, for example the input "\n\n".
            context?.apply {
                ToastUtils.showToast(this, this.getString(R.string.please_item))
            }
        }
    }
}
