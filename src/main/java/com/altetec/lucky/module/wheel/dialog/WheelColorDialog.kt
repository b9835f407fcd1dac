/*
 * Lets the user pick one of the wheel colour schemes from a four-column grid. The list and the
 * current choice come from WheelColorViewModel, taps move the single selected flag and write the
 * index into wheelSet.colorMode, and onDestroy persists that index through ConfigManager.
 */
package com.altetec.lucky.module.wheel.dialog

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelColorBean
import com.altetec.lucky.databinding.DialogWheelColorBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import listener.ItemClickListener
import util.ConfigManager
import util.FingerSetHelper

class WheelColorDialog : BaseDialogFragment2<DialogWheelColorBinding>(), ItemClickListener<WheelColorBean> {

    lateinit var viewModel: WheelColorViewModel
    /**
     * Holds the same list submitted to the adapter, so onItemClick can clear every entry's sel
     * flag.
     */
    var colors = ArrayList<WheelColorBean>()

    override fun initViews() {
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this
        viewModel = ViewModelProviders.of(this).get(WheelColorViewModel::class.java)
        mViewBinding.viewModel = viewModel
        mViewBinding.rvList.layoutManager = GridLayoutManager(context, 4)
        mViewBinding.rvList.adapter = object : CommonAdapter<WheelColorBean>(ListHelper.getSimpleItemCallback(), 14, listener = this) {
            override fun getLayoutId(viewType: Int): Int = R.layout.item_wheel_color
        }.apply {
            colors = viewModel.createColorList()
            submitList(colors)
        }
    }

    override fun onDestroy() {
        // Saves whatever colorMode holds, even if no tap happened, each time the dialog is
        // destroyed.
        ConfigManager.getInstance().setColorMode(viewModel.wheelSet.colorMode)
        super.onDestroy()
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onItemClick(itemView: View, view: View, item: WheelColorBean, position: Int) {
        if (view.id == R.id.rl_color) {
            // Position 0 is always selectable; for any other, a true result from
            // FingerSetHelper.showVip stops the tap before the selection changes.
            if (position > 0 && FingerSetHelper.showVip(this)) {
                return
            }
            colors.forEach {
                it.sel.set(false)
            }
            item.sel.set(true)
            // The list position is the stored value, so the third swatch saves 2.
            viewModel.wheelSet.colorMode = position
        }
    }

}
