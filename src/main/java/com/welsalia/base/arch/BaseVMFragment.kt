package com.welsalia.base.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.qmuiteam.qmui.widget.QMUITopBar
import com.welsalia.base.R
import com.welsalia.base.util.ViewBindingUtil
import loading.LoadingHelper

/**
 * Fragment with a binding inflated from its type argument, a view model and a top bar (the layout's
 * appToolbar); a loading view shows while the view model's page loads.
 */
abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment() {
    lateinit var viewBinding: VB

    abstract fun getViewModel(): VM

    open val topBar: QMUITopBar? get() = view?.findViewById(R.id.appToolbar)

    open fun isTopBarVisible(): Boolean = topBar != null

    open fun getReloadListener(): View.OnClickListener? = null

    open fun createLoadingConfig(): LoadingHelper.Config? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = ViewBindingUtil.inflateBinding(this, inflater, container)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        topBar?.visibility = if (isTopBarVisible()) View.VISIBLE else View.GONE
        val config = createLoadingConfig()
        val root = view as? ViewGroup
        if (config != null && root != null && getViewModel().isLoadingEnabled()) {
            val loading = LoadingHelper(config, root)
            getViewModel().pageState.observe(viewLifecycleOwner) {
                if (it.type == PageStateType.LOADING) loading.showLoading() else loading.hideLoading()
            }
        }
    }

    fun closePage() {
        activity?.finish()
    }
}
