/*
 * Runs the screen for creating or editing a wheel. The launch helper serializes an optional
 * WheelListBean to JSON in the start data, and the view model built from the fragment arguments
 * picks add or edit mode by whether that JSON is empty. The fragment binds itself and the view
 * model to the layout, passes question edits, button clicks and item clicks to the view model, and
 * supplies a single-page list adapter. Items are first loaded only after the list container is
 * measured, so the list height cap is set before anything is shown.
 */
package com.altetec.lucky.module.wheel

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.InputTextWatcher
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.base.arch.list.createCommonAdapter
import com.welsalia.base.util.ActivityStarter
import com.welsalia.base.util.FragmentUtils
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelItemBean
import com.altetec.lucky.data.bean.WheelListBean
import com.altetec.lucky.databinding.FragmentWheelAddOrEditBinding
import com.altetec.lucky.module.base.MYBaseListFragment2
import com.altetec.lucky.widget.MaxHeightRecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.FingerSetHelper
import util.ImmersionHelper
import util.JsonUtils

class WheelAddOrEditFragment :
    MYBaseListFragment2<FragmentWheelAddOrEditBinding, WheelAddOrEditViewModel, WheelItemBean>() {

    companion object {
        /**
         * The view model reads this extra under the same key, and edit mode depends on the stored
         * text being non-empty.
         */
        fun launch(any: Any, wheelListBean: WheelListBean?) {
            ActivityStarter.from(any)
                .withData("intent_wheel_list_bean", JsonUtils.toJson(wheelListBean))
                .startFragment(WheelAddOrEditFragment::class.java)
        }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Paging is off because the view model caps the wheel at 12 items, so one load returns the
     * whole list.
     */
    override fun isUseLoadMore(): Boolean {
        return false
    }

    override fun getAdapter(): CommonAdapter<WheelItemBean> {
        return itemAdapter
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getImmersionBar().init()

        viewBinding.setPage(this)
        viewBinding.setLifecycleOwner(this)
        viewBinding.viewModel = mViewModel
        topBar?.run {
            // Uses the same empty-JSON test as the view model's isNew, so the title matches the
            // save behaviour.
            setTitle(if (mViewModel.wheelListJson.isNullOrEmpty()) R.string.tab_wheel_add else R.string.tab_wheel_edit)
            setBackgroundAlpha(0)
            setBottomDividerAlpha(0)
        }
        viewBinding.etQuestion.addTextChangedListener(object : InputTextWatcher {
            override fun onTextChanged(char: CharSequence, start: Int, before: Int, count: Int) {
                // Each change copies the full text into question, which saveWheel checks before
                // saving.
                mViewModel.question.set(char.toString())
            }
        })

        // The 100 ms delay lets llList be laid out so its height is known. refreshMaxHeight also
        // does the first refresh, so items appear only after this runs.
        viewBinding.llList.postDelayed({ refreshMaxHeight() }, 100)
    }

    // Limits the list height to the container height minus 92dp, then reloads the items
    private fun refreshMaxHeight() {
        (viewBinding.recyclerView as MaxHeightRecyclerView).setMaxHeight(viewBinding.llList.height - ImmersionHelper.dpToPx(92))
        mViewModel.refresh()
    }

    /**
     * The Koin parameters pass the fragment arguments as the view model's Bundle, which carries
     * the wheel JSON from launch.
     */
    private val mViewModel: WheelAddOrEditViewModel by viewModel { parametersOf(arguments) }

    override fun getViewModel() = mViewModel
    val itemAdapter: CommonAdapter<WheelItemBean> = createCommonAdapter(14, R.layout.item_wheel_add_or_edit, 8)

    fun onAddClick(view: View) {
        mViewModel.addItem(this, false)
    }

    fun onAddsClick(view: View) {
        mViewModel.addItem(this, true)
    }

    fun finish(view: View) {
        FragmentUtils.finish(this)
    }

    fun onWeightTipClick(view: View) {
        mViewModel.showWeightTip(this)
    }

    fun saveWheel(view: View) {
        mViewModel.saveWheel(this)
    }

    /**
     * Dispatches on the id of the clicked child view: v_vip opens the VIP flow, and iv_del asks
     * the view model to confirm removal at this adapter position.
     */
    override fun onItemClick(itemView: View, view: View, t: WheelItemBean, position: Int) {
        when (view.id) {
            R.id.v_vip -> {
                FingerSetHelper.showVip(this)
            }

            R.id.iv_del -> {
                mViewModel.deleteItem(this, position)
            }
        }
    }
}
