/*
 * Hosts the main wheel tab and binds both itself and WheelTabViewModel to the layout, whose click
 * handlers call the on*Clicked methods. Navigation to the mine page, the wheel list, the editor
 * and the settings dialog is ignored while the view model reports a spin in progress. Resetting
 * and starting a spin are not guarded here. The view model gets a reference to this fragment after
 * binding, and its ticks are cancelled on destroy.
 */
package com.altetec.lucky.module.wheel

import android.os.Bundle
import android.view.View
import callback.CommCallback
import com.altetec.lucky.R
import com.altetec.lucky.databinding.FragmentTabWheelBinding
import com.altetec.lucky.module.base.MYBaseFragment
import com.altetec.lucky.module.mine.MineFragment
import com.altetec.lucky.module.wheel.dialog.WheelSetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class WheelTabFragment : MYBaseFragment<FragmentTabWheelBinding, WheelTabViewModel>() {

    /**
     * Created without parameters, unlike the list screen's view model.
     */
    private val tabViewModel: WheelTabViewModel by viewModel()

    override fun getViewModel(): WheelTabViewModel = tabViewModel

    override fun onDestroy() {
        // Ticks are cancelled before the base class tears down.
        tabViewModel.cancelTicks()
        super.onDestroy()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getImmersionBar().init()

        // Exposing the page lets the layout call the click handlers below.
        viewBinding.page = this
        viewBinding.viewModel = tabViewModel
        viewBinding.lifecycleOwner = this
        topBar?.apply {
            setTitle(R.string.tab_wheel)
            // Left-side views are cleared because this is a tab.
            removeAllLeftViews()
            setBackgroundAlpha(0)
            setBottomDividerAlpha(0)

            val id = View.inflate(this@WheelTabFragment.context, R.layout.widget_image, null).id

            addRightImageButton(R.drawable.ic_mine, id).setOnClickListener {

                if (!tabViewModel.spinning) {
                    MineFragment.start(this@WheelTabFragment, "intent_mine_from")
                }
            }
        }

        // Attached last, after the binding and the top bar are set up.
        tabViewModel.attachFragment(this)
    }

    /**
     * 点击列表
     */
    fun onQuestionListClicked(view: View) {
        if (!tabViewModel.spinning) {
            WheelQuestionListFragment.launch(this)
        }
    }

    /**
     * 添加
     */
    fun onAddClicked(view: View) {
        if (!tabViewModel.spinning) {
            // The current wheel list is passed to the editor, whereas the list screen passes null
            // when adding.
            WheelAddOrEditFragment.launch(this, tabViewModel.wheelList)
        }
    }

    /**
     * 重新复位
     */
    fun onRefreshClicked(view: View) {
        // Not blocked during a spin, unlike the other navigation handlers.
        tabViewModel.resetRotation()
    }

    /**
     * 点击设置
     */
    fun onSetClicked(view: View) {
        if (!tabViewModel.spinning)
            WheelSetDialog(object : CommCallback {
                override fun onConfirm() {
                    // Wheel settings are reloaded only after the dialog is confirmed.
                    tabViewModel.reloadWheelSet()
                }
            }).show(childFragmentManager, this::class.java.name)
    }

    /**
     * 转动
     */
    fun onStartClicked(view: View) {
        // Starts a spin with no spinning check in this fragment.
        tabViewModel.startSpin()
    }


}
