/*
 * Half-style base dialog fragment that inflates a data binding of type VB, calls initViews, and
 * runs coroutines on a main scope cancelled on detach. Unlike the other base dialog, it defaults
 * to cancelable by back key and by outside touch, and it keeps the window background of the
 * dialogHalf style. Subclasses may override the two cancel flags and can call applyFullScreen to
 * hide the system bars.
 */
package com.altetec.lucky.module.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.welsalia.base.util.ViewBindingUtil
import com.altetec.lucky.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseDialogFragment2<VB : ViewDataBinding> : DialogFragment(), CoroutineScope {

    lateinit var mViewBinding: VB

    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    open fun isCancelableDialog() = true
    open fun isTouchOutsideCancelable() = true

    fun applyFullScreen(dialog: Dialog) {
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog.window!!.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Uses the fixed dialogHalf style instead of the fragment theme, so any theme set on the
        // fragment is ignored here.
        return Dialog(requireContext(), R.style.dialogHalf).apply {
            setCancelable(isCancelableDialog())
            setCanceledOnTouchOutside(isTouchOutsideCancelable())
            // 不可点击外部取消时拦截按键
            setOnKeyListener { _, _, _ -> !isTouchOutsideCancelable() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mViewBinding = ViewBindingUtil.inflateBinding(this, inflater, container)
        initViews()
        return mViewBinding.root
    }

    abstract fun initViews()

    override fun onDetach() {
        super.onDetach()
        // Cancels the main scope's job, so coroutines started from this dialog do not outlive its
        // attachment.
        cancel()
    }

}
