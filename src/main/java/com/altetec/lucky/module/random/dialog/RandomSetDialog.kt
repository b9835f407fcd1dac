/*
 * Lets the user set the minimum, maximum and result count for a random draw, and whether results
 * may repeat, then saves them through ConfigManager. initViews binds this dialog and a
 * RandomSetViewModel to the layout and attaches watchers that bound each field by the others. It
 * also registers with EventBus so that a payment event re-runs the visibility check. On confirm
 * the fields are validated, copied into the view model's bean and saved, and only then is
 * commCallback told before the dialog closes.
 */
package com.altetec.lucky.module.random.dialog

import android.text.Editable
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.welsalia.common.AhzyLib
import com.altetec.lucky.databinding.DialogRandomSetBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import event.PaySuccessEvent
import callback.CommCallback
import callback.InputTextWatcher
import toast.ToastUtils
import util.ConfigManager
import util.FingerSetHelper
import util.InputRangeLimiter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Desc 随机参数设置
 */
class RandomSetDialog(var commCallback: CommCallback) : BaseDialogFragment2<DialogRandomSetBinding>() {

    lateinit var mViewModel: RandomSetViewModel

    override fun initViews() {
        mViewBinding.setPage(this@RandomSetDialog)
        mViewBinding.setLifecycleOwner(this)
        // The model is scoped to this dialog, so it and its bean (read from ConfigManager at
        // creation) outlive a rotation, and the layout reads its fields through the binding.
        mViewModel = ViewModelProviders.of(this).get(RandomSetViewModel::class.java)
        mViewBinding.viewModel = mViewModel

        addTextWatchers()
        // This runs once here for the starting state, and the PaySuccessEvent subscriber repeats
        // it after a payment.
        refreshSpaceVisibility()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters when the views go, to match the register in initViews, however the dialog was
     * closed (a button, back or an outside tap).
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    fun addTextWatchers() {
        //最小值
        mViewBinding.etMin.addTextChangedListener(object : InputTextWatcher {
            override fun afterTextChanged(edt: Editable) {
                val maxValue = mViewBinding.etMax.text.toString()
                if (maxValue.isNotEmpty()) {
                    // Min is held below max: with max 10 the limit passed is 9, and with max empty
                    // it falls back to 998, one under max's own 999 ceiling.
                    InputRangeLimiter.getInstance().limit(mViewBinding.etMin, edt, maxValue.toInt() - 1)
                } else {
                    InputRangeLimiter.getInstance().limit(mViewBinding.etMin, edt, 998)
                }
            }
        })
        //最大值
        mViewBinding.etMax.addTextChangedListener(object : InputTextWatcher {
            override fun afterTextChanged(edt: Editable) {
                val minValue = mViewBinding.etMin.text.toString()
                if (minValue.isNotEmpty()) {
                    // Max gets a floor of min + 1 and a ceiling of 999, so with min 5 the range
                    // passed is 6 to 999.
                    InputRangeLimiter.getInstance().limitRange(mViewBinding.etMax, edt, 999, minValue.toInt() + 1)
                } else {
                    InputRangeLimiter.getInstance().limit(mViewBinding.etMax, edt, 999)
                }
            }
        })
        //结果数量
        mViewBinding.etNum.addTextChangedListener(object : InputTextWatcher {
            override fun afterTextChanged(edt: Editable) {
                val minValue = mViewBinding.etMin.text.toString()
                val maxValue = mViewBinding.etMax.text.toString()
                // When the range is valid, the count is capped at the number of whole values in
                // min..max (min 1 and max 10 give 10); otherwise the general 999 ceiling applies.
                if (minValue.isNotEmpty() && maxValue.isNotEmpty() && maxValue.toInt() > minValue.toInt()) {
                    InputRangeLimiter.getInstance().limit(mViewBinding.etNum, edt, maxValue.toInt() - minValue.toInt() + 1)
                } else {
                    InputRangeLimiter.getInstance().limit(mViewBinding.etNum, edt, 999)
                }
            }
        })
    }


    //取消按钮
    fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * It is delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PaySuccessEvent(paySuccessEvent: PaySuccessEvent) {
        refreshSpaceVisibility()
    }

    //是否可重复
    fun onToggleRepeatClick(view: View) {
        mViewModel.toggleCanRepeat()
    }

    fun onHelpClick(view: View) {
        FingerSetHelper.showVip(this)
    }

    //确认完成
    fun onConfirmClick(view: View) {
        // Checks run in order and stop at the first failure with a toast: empty min, empty max,
        // empty count, then the range and count rules.
        val min = mViewBinding.etMin.text.toString()
        if (min.isEmpty()) {
            context?.let { ToastUtils.showToast(it, "请输入最小值") }
            return
        }
        val max = mViewBinding.etMax.text.toString()
        if (max.isEmpty()) {
            context?.let { ToastUtils.showToast(it, "请输入最大值") }
            return
        }
        val num = mViewBinding.etNum.text.toString()
        if (num.isEmpty()) {
            context?.let { ToastUtils.showToast(it, "请输入数量") }
            return
        }
        // Equal values are refused too, so at least two distinct values are needed.
        if (max.toInt() <= min.toInt()) {
            context?.let { ToastUtils.showToast(it, "请重新输入最大值") }
            return
        }
        // This is the same cap as the count watcher, so min 1 and max 10 allow up to 10 and 11 is
        // refused.
        if (num.toInt() > max.toInt() - min.toInt() + 1) {
            context?.let { ToastUtils.showToast(it, "请重新输入数量") }
            return
        }
        mViewModel.bean.min = min.toInt()
        mViewModel.bean.max = max.toInt()
        mViewModel.bean.num = num.toInt()
        // canRepeat is already on the bean from toggleCanRepeat, so it is saved with the numbers,
        // and the host hears of it only after the save.
        ConfigManager.getInstance().saveRandomSet(mViewModel.bean)
        commCallback.onConfirm()
        dismiss()
    }

    /**
     * 刷新输入框与占位视图的显示状态
     */
    fun refreshSpaceVisibility() {
        // Input fields show only when FingerSetHelper.isVip or AhzyLib.l2 is true; otherwise
        // spacer views take their place.
        if (FingerSetHelper.isVip || AhzyLib.isMember(requireContext())) {
            mViewBinding.etMin.visibility = View.VISIBLE
            mViewBinding.etMax.visibility = View.VISIBLE
            mViewBinding.etNum.visibility = View.VISIBLE
            mViewBinding.vSpaceMin.visibility = View.GONE
            mViewBinding.vSpaceMax.visibility = View.GONE
            mViewBinding.vSpaceNum.visibility = View.GONE
        } else {
            mViewBinding.etMin.visibility = View.GONE
            mViewBinding.etMax.visibility = View.GONE
            mViewBinding.etNum.visibility = View.GONE
            mViewBinding.vSpaceMin.visibility = View.VISIBLE
            mViewBinding.vSpaceMax.visibility = View.VISIBLE
            mViewBinding.vSpaceNum.visibility = View.VISIBLE
        }
    }

}
