/*
 * Base dialog fragment that inflates a data binding of type VB, passes setup to initViews, and
 * runs coroutines on a main scope that is cancelled on detach. The dialog uses the fragment theme,
 * has no window background, and by default cannot be cancelled by the back key or by an outside
 * touch. Subclasses change this by overriding the two flags, and can call applyFullScreen to hide
 * the status and navigation bars.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseDialogFragment<VB : ViewDataBinding> : DialogFragment(), CoroutineScope {

    /**
     * Assigned in onCreateView just before initViews runs, so reading it earlier throws an
     * uninitialized-property exception.
     */
    lateinit var mViewBinding: VB

    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    open fun isCancelableDialog() = false
    open fun isTouchOutsideCancelable() = false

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
        return Dialog(requireContext(), theme).apply {
            window!!.setBackgroundDrawable(null)
            window!!.decorView.background = null
            setCancelable(isCancelableDialog())
            // The key listener below returns true while isTouchOutsideCancelable is false, so it
            // consumes every key, back included. It checks the touch flag, not isCancelableDialog.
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
        // This is CoroutineScope.cancel on this fragment's context, so it stops every coroutine
        // launched from the fragment.
        cancel()
    }

}
