// Stand-in for the com.rainy.dialog library (not served by any registry): the plain dialog that the
// library's commonDialog builds around a custom view, with the members the app calls.
package com.rainy.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class CommonDialog : DialogFragment() {
    private var gravity = Gravity.CENTER
    private var view: View? = null
    private var action: ((View) -> Unit)? = null
    var widthPercentage = 0f

    fun gravity(gravity: Int) { this.gravity = gravity }
    fun cancelable(cancelable: Boolean) { isCancelable = cancelable }
    fun customView(view: View, action: (View) -> Unit) { this.view = view; this.action = action }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        view?.also { (it.parent as? ViewGroup)?.removeView(it); action?.invoke(it) }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(gravity)
            if (widthPercentage > 0) setLayout((resources.displayMetrics.widthPixels * widthPercentage).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun show(fragment: Fragment) = show(fragment.childFragmentManager, "commonDialog")
    fun show(activity: FragmentActivity) = show(activity.supportFragmentManager, "commonDialog")
}

fun commonDialog(block: CommonDialog.() -> Unit): CommonDialog = CommonDialog().apply(block)
