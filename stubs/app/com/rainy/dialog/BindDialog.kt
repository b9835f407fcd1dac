// Stand-in for the com.rainy.dialog library (not served by any registry): the data-bound dialog that
// the library's bindDialog builds, with the members the app calls.
package com.rainy.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/** A dialog of a data-bound layout; its action gets the binding and the dialog. */
class BindDialog<VB : ViewDataBinding> : DialogFragment() {
    private var layoutId = 0
    private var backCancelable = true
    private var outsideCancelable = true
    private var action: ((VB, Dialog?) -> Unit)? = null

    fun setLayout(layoutId: Int) { this.layoutId = layoutId }
    fun setBackCancelable(cancelable: Boolean) { backCancelable = cancelable }
    fun setOutsideCancelable(cancelable: Boolean) { outsideCancelable = cancelable }
    fun setAction(action: (VB, Dialog?) -> Unit) { this.action = action }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = backCancelable
        return super.onCreateDialog(savedInstanceState).apply { setCanceledOnTouchOutside(outsideCancelable) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (layoutId == 0) return null.also { dismissAllowingStateLoss() }
        val binding = DataBindingUtil.inflate<VB>(inflater, layoutId, container, false)
        action?.invoke(binding, dialog)
        return binding.root
    }

    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "bindDialog")
}

fun <VB : ViewDataBinding> bindDialog(block: BindDialog<VB>.() -> Unit): BindDialog<VB> = BindDialog<VB>().apply(block)
