/*
 * Shows the saved wheels as a vertical list and lets the user add, edit, delete or pick one. The
 * view model is built from the fragment's arguments, bound to the layout and asked for its first
 * load when the activity is created. A right-side top-bar button hands adding to the view model.
 * Item clicks are routed by the id of the clicked child view, and pull-to-refresh is turned off.
 */
package com.altetec.lucky.module.wheel

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.CommCallback
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createCommonAdapter
import com.welsalia.base.util.ActivityStarter
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelListBean
import com.altetec.lucky.databinding.FragmentWheelQuestionListBinding
import com.altetec.lucky.module.base.MYBaseListFragment2
import com.altetec.lucky.module.wheel.dialog.CommDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.DensityUtil

class WheelQuestionListFragment :
    MYBaseListFragment2<FragmentWheelQuestionListBinding, WheelQuestionListViewModel, WheelListBean>() {

    /**
     * The fragment's arguments bundle becomes the view model's constructor parameter, which reads
     * the list type from it.
     */
    private val questionListViewModel: WheelQuestionListViewModel by viewModel {
        parametersOf(
            arguments
        )
    }

    /**
     * Created once per fragment instance and handed to the base list through getAdapter.
     */
    private val commonAdapter: CommonAdapter<WheelListBean> =
        createCommonAdapter(14, R.layout.item_wheel_question_list, 8)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override val isRefreshEnabled: Boolean
        get() = false

    override fun getViewModel(): WheelQuestionListViewModel = questionListViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getImmersionBar().init()

        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = questionListViewModel

        questionListViewModel.fetchFirst()

        topBar?.apply {
            setTitle(R.string.tab_wheel2)
            setBackgroundAlpha(0)
            setBottomDividerAlpha(0)

            // Only the root id of the inflated widget_image layout is kept; it becomes the id of
            // the added button.
            val id = View.inflate(this@WheelQuestionListFragment.context, R.layout.widget_image, null).id

            // The width and height arguments are given in dp and converted to pixels.
            addRightImageButton(R.drawable.ic_wheel_add, false, id, DensityUtil.dp2px(83), DensityUtil.dp2px(56)).setOnClickListener {
                questionListViewModel.addWheel(this@WheelQuestionListFragment)
            }
        }
    }

    override fun getAdapter(): CommonAdapter<WheelListBean> {
        return commonAdapter
    }

    override fun onItemClick(itemView: View, view: View, t: WheelListBean, position: Int) {
        when (view.id) {
            R.id.iv_edit -> WheelAddOrEditFragment.launch(this, t)
            R.id.iv_del -> {
                // Delete is ignored while fewer than two wheels are listed, so one wheel always
                // remains; deleteWheel relies on this when it reads the first remaining item.
                if (getAdapter().currentList.size < 2) return
                CommDialog("确认删除该转盘吗？", object : CommCallback {
                    override fun onConfirm() {
                        // Position and bean are captured at click time and only used if the dialog
                        // is confirmed.
                        questionListViewModel.deleteWheel(position, t)
                    }
                }).show(childFragmentManager, this::class.java.name)
            }
            else -> {
                // A click anywhere else on the row selects that wheel, which also closes this
                // screen.
                questionListViewModel.selectWheel(this, position)
            }
        }
    }

    companion object {
        fun launch(any: Any) {
            // Accepts any caller that ActivityStarter.from can start a fragment from.
            ActivityStarter.from(any).startFragment(WheelQuestionListFragment::class.java)
        }
    }

}
