/*
 * Edits the wheel settings: a times value through a seek bar and plus and minus buttons, a
 * hint-weight toggle gated by FingerSetHelper.showVip, and a colour choice in a child
 * WheelColorDialog. Changes go into WheelSetViewModel.wheelSet, which onDestroy saves before
 * notifying the callback.
 */
package com.altetec.lucky.module.wheel.dialog

import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProviders
import com.altetec.lucky.databinding.DialogWheelSetBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import com.altetec.lucky.module.wheel.WheelTabFragment
import callback.CommCallback
import util.ConfigManager
import util.FingerSetHelper

class WheelSetDialog(
    var callback: CommCallback,
) : BaseDialogFragment2<DialogWheelSetBinding>() {

    lateinit var viewModel: WheelSetViewModel

    override fun initViews() {
        mViewBinding.page = this
        mViewBinding.lifecycleOwner = this
        viewModel = ViewModelProviders.of(this).get(WheelSetViewModel::class.java)
        mViewBinding.viewModel = viewModel
        mViewBinding.sbTimes.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Seek bar progress is zero-based, so progress 0 sets times to 1; this also runs
                // for changes not made by the user, since fromUser is not checked.
                viewModel.setTimes(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
    }

    override fun onDestroy() {
        // Runs however the dialog closes, so the callback fires even when nothing was changed.
        ConfigManager.getInstance().saveWheelSet(viewModel.wheelSet)
        callback.onConfirm()
        super.onDestroy()
    }

    fun onPlusClick(view: View) {
        viewModel.increaseTimes()
    }

    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onColorClick(view: View) {
        WheelColorDialog().show(childFragmentManager, WheelTabFragment::class.java.name)
    }

    fun onMinusClick(view: View) {
        viewModel.decreaseTimes()
    }

    fun onHintWeightClick(view: View) {
        // A true result from showVip leaves hintWeight untouched.
        if (FingerSetHelper.showVip(this)) {
            return
        }
        viewModel.toggleHintWeight()
    }

}
