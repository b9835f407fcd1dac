/*
 * Shows a four-column grid of finger options and saves the chosen position when the user confirms.
 * `initViews` takes the option list from `FingerSetViewModel`, which marks the stored choice in
 * advance. Item clicks move the mark and record the tapped index in the view model's `selected`
 * bean. `onConfirmClick` writes that index to `ConfigManager` and notifies `commCallback`.
 * `initViews` must run before any click handler, because `mViewModel` is `lateinit`.
 */
package com.altetec.lucky.module.finger.dialog

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.FingerSetBean
import com.altetec.lucky.databinding.DialogFingerSetBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import listener.ItemClickListener
import callback.CommCallback
import util.ConfigManager
import util.FingerSetHelper

class FingerSetDialog(commCallback: CommCallback?) :
    BaseDialogFragment2<DialogFingerSetBinding>(), ItemClickListener<FingerSetBean> {

    var commCallback: CommCallback? = commCallback

    lateinit var mViewModel: FingerSetViewModel
    /**
     * Holds the same list that was submitted to the adapter, so `onItemClick` can clear the mark
     * on every row.
     */
    var items = ArrayList<FingerSetBean>()

    override fun initViews() {

        mViewBinding.apply {
            page = this@FingerSetDialog
            lifecycleOwner = this@FingerSetDialog

            mViewModel = ViewModelProviders.of(this@FingerSetDialog)
                .get(FingerSetViewModel::class.java)
            viewModel = mViewModel

            rvList.layoutManager = GridLayoutManager(context, 4)
            val adapter = object : CommonAdapter<FingerSetBean>(
                ListHelper.getSimpleItemCallback(), 14, listener = this@FingerSetDialog
            ) {
                override fun getLayoutId(viewType: Int) = R.layout.item_finger_set
            }
            items = mViewModel.createItems()
            adapter.submitList(items)
            rvList.adapter = adapter

        }

    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        ConfigManager.getInstance().savePosition(mViewModel.selected.position)
        commCallback?.onConfirm()
        dismiss()
    }


    override fun onItemClick(itemView: View, view: View, t: FingerSetBean, position: Int) {
        // The first item is always selectable. For any other item, a true result from
        // `FingerSetHelper.showVip` ignores the click and keeps the previous selection.
        if (position > 0 && FingerSetHelper.showVip(this)) {
            return
        }

        // Only one item may stay marked, so every row is cleared before the tapped one is set.
        for (i in 0 until items.size) {
            //重置
            items[i].sel.set(false)
        }

        t.sel.set(true)
        // Stores the adapter index (0 to 3), which `createItems` later uses directly as a list
        // index.
        mViewModel.selected.position = position
    }


}
