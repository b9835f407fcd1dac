/*
 * Shows a second account settings page set up the same way as InfoFragment. launch starts it with
 * request code 1101. onActivityCreated binds the page and its Koin-provided ManagerViewModel to
 * the layout. It then hands the fragment to the view model and makes the top bar and its divider
 * fully transparent.
 */
package com.altetec.lucky.module.mine

import android.os.Bundle
import com.welsalia.base.util.ActivityStarter
import com.altetec.lucky.databinding.FragmentManagerBinding
import com.altetec.lucky.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManagerFragment : MYBaseFragment<FragmentManagerBinding, ManagerViewModel>() {

    companion object {
        fun launch(from: Any) {
            ActivityStarter.from(from).requestCode(1101).startFragment(ManagerFragment::class.java)
        }
    }

    @get:JvmName("viewModelDelegate")
    private val viewModel: ManagerViewModel by viewModel()

    override fun getViewModel() = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getImmersionBar().statusBarDarkFont(true).init()
        viewBinding.page = this
        viewBinding.viewModel = viewModel
        viewModel.fragment = this
        // Setting the lifecycle owner lets LiveData bound in the layout update while this fragment
        // is active.
        viewBinding.lifecycleOwner = this
        topBar?.let {
            it.setTitle("账号设置")
            it.setBackgroundAlpha(0)
            it.setBottomDividerAlpha(0)
        }

    }

    override fun isTopBarVisible(): Boolean = true
}
