/*
 * Drives the random-number tab. It binds itself and the view model into the layout, sets up the
 * top bar, and shows the view model's listData in a two-column grid. Each click handler below
 * calls into RandomTabViewModel, which changes that same list in place. The handler then calls
 * notifyDataSetChanged so the grid redraws. Confirming the settings dialog makes the view model
 * reload the saved settings.
 */
package com.altetec.lucky.module.random

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.altetec.lucky.R
import com.altetec.lucky.databinding.FragmentTabRandomBinding
import com.altetec.lucky.module.base.MYBaseFragment
import com.altetec.lucky.module.mine.MineFragment
import com.altetec.lucky.module.random.dialog.RandomCopyDialog
import com.altetec.lucky.module.random.dialog.RandomSetDialog
import callback.CommCallback
import util.ConfigManager
import util.ImmersionHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class RandomTabFragment : MYBaseFragment<FragmentTabRandomBinding, RandomTabViewModel>() {

    /**
     * The renamed getter keeps the property's JVM getter from clashing with the getViewModel()
     * override below.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel: RandomTabViewModel by viewModel()

    override fun getViewModel() = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getImmersionBar().init()

        // Gives the layout access to this fragment; the handlers below take a View, the signature
        // used for data-binding click listeners.
        viewBinding.page = this
        viewBinding.viewModel = viewModel

        viewBinding.lifecycleOwner = this

        topBar?.let {
            it.setTitle(R.string.tab_random)
            it.removeAllLeftViews()
            it.setBackgroundAlpha(0)
            it.setBottomDividerAlpha(0)
            // The button id comes from a freshly inflated widget_image view, which is then
            // discarded.
            it.addRightImageButton(
                R.drawable.ic_mine,
                View.inflate(
                    context,
                    R.layout.widget_image,
                    null
                ).id
            ).setOnClickListener {
                MineFragment.start(this, "intent_mine_from")
            }
        }

        viewBinding.rvList.layoutManager = GridLayoutManager(context, 2)
        // 14 为列表项布局中的数据绑定变量 id
        viewBinding.rvList.adapter = object : CommonAdapter<Int>(ListHelper.getSimpleItemCallback(), 14) {
            override fun getLayoutId(viewType: Int): Int = R.layout.item_random
        }.apply {
            submitList(viewModel.listData)
        }

        //动态调整订单布局上边距
        val layoutParams = viewBinding.llOrder.layoutParams as RelativeLayout.LayoutParams
        // The layout params object is edited and then assigned back, so the view lays out again
        // with the new margin.
        layoutParams.topMargin =
            ImmersionHelper.dpToPx(86) + ImmersionHelper.getStatusBarHeight()
        viewBinding.llOrder.layoutParams = layoutParams
    }

    /**
     * The settings dialog is shown under this class's name as its tag. On confirm, only the view
     * model's settings bean is reloaded.
     */
    fun showSetDialog(v: View) {
        RandomSetDialog(object : CommCallback {
            override fun onConfirm() {
                viewModel.reloadRandomSet()
            }
        }).show(
            childFragmentManager,
            RandomTabFragment::class.java.name
        )
    }

    /**
     * The first press persists clickStart and sets startedFlag; later presses skip that block.
     * Every press regenerates the numbers and redraws the grid.
     */
    fun onStartClick(v: View) {

        if (!viewModel.randomSet.clickStart) {
            viewModel.randomSet.clickStart = true
            viewModel.startedFlag.set(true)
            ConfigManager.getInstance().saveRandomSet(viewModel.randomSet)
        }
        viewModel.generateNumbers()
        viewBinding.rvList.adapter?.notifyDataSetChanged()
    }

    fun onShowOrderClick(v: View) {
        viewModel.showOrderList.set(true)
    }

    fun onShuffleClick(v: View) {
        // selectMode returns false when mode 2 is already active, so an unchanged order causes no
        // redraw; 1 and 0 below work the same way.
        if (viewModel.selectMode(2)) {
            viewBinding.rvList.adapter?.notifyDataSetChanged()
        }
    }

    fun onSortAscClick(v: View) {
        if (viewModel.selectMode(1)) {
            viewBinding.rvList.adapter?.notifyDataSetChanged()
        }
    }

    fun onSortDescClick(v: View) {
        if (viewModel.selectMode(0)) {
            viewBinding.rvList.adapter?.notifyDataSetChanged()
        }
    }

    fun onHideOrderClick(v: View) {
        viewModel.showOrderList.set(false)
    }

    fun onCopyClick(v: View) {
        // The numbers are copied first, then the confirmation dialog is shown.
        viewModel.copyResult(context)
        RandomCopyDialog().show(childFragmentManager, RandomTabFragment::class.java.name)
    }

}
