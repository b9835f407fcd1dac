/*
 * Shows an account settings page. launch opens it through ActivityStarter with request code 1101.
 * onActivityCreated binds both the fragment and its Koin-provided InfoViewModel to the layout. It
 * gives the view model a back-reference so its click handlers can show dialogs and close this
 * page.
 */
package com.altetec.lucky.module.mine

import android.os.Bundle
import com.welsalia.base.util.ActivityStarter
import com.altetec.lucky.databinding.FragmentInfoBinding
import com.altetec.lucky.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoFragment : MYBaseFragment<FragmentInfoBinding, InfoViewModel>() {

    companion object {
        fun launch(from: Any) {
            ActivityStarter.from(from).requestCode(1101).startFragment(InfoFragment::class.java)
        }
    }

    /**
     * The JvmName rename keeps the delegated property's getter from clashing on the JVM with the
     * getViewModel override below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: InfoViewModel by viewModel()

    override fun getViewModel() = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getImmersionBar().statusBarDarkFont(true).init()
        viewBinding.page = this
        viewBinding.viewModel = viewModel
        viewModel.page = this
        viewBinding.lifecycleOwner = this
        topBar?.let {
            it.setTitle("账号设置")
            it.setBackgroundAlpha(0)
            it.setBottomDividerAlpha(0)
        }
    }

    override fun isTopBarVisible(): Boolean = true
}
