/*
 * Collects one wheel item from a name and a weight field and passes it to the caller through a
 * DataCallback. The weight field is shown only when FingerSetHelper.isVip or AhzyLib.isMember is
 * true; otherwise a VIP prompt takes its place. The dialog listens on EventBus from initViews
 * until onDestroyView, so a payment success re-runs that check while it is open.
 */
package com.altetec.lucky.module.wheel.dialog

import android.view.View
import com.welsalia.common.AhzyLib
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelItemBean
import com.altetec.lucky.databinding.DialogWheelAddItemBinding
import com.altetec.lucky.module.base.BaseDialogFragment2
import event.PaySuccessEvent
import callback.DataCallback
import toast.ToastUtils
import util.FingerSetHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WheelAddItemDialog(var callback: DataCallback<WheelItemBean>) :
    BaseDialogFragment2<DialogWheelAddItemBinding>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PaySuccessEvent(paySuccessEvent: PaySuccessEvent) {
        refreshVipState()
    }

    /**
     * Unregisters when the views go, to match the register in initViews, however the dialog was
     * closed (a button, back or an outside tap).
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun initViews() {
        mViewBinding.lifecycleOwner = this
        mViewBinding.page = this
        EventBus.getDefault().register(this)

        refreshVipState()
    }

    fun refreshVipState() {
        // Either flag is enough; both must be false to hide the weight field.
        if (!FingerSetHelper.isVip && !AhzyLib.isMember(requireContext())) {
            mViewBinding.etWeight.visibility = View.GONE
            mViewBinding.vVip.visibility = View.VISIBLE
        } else {
            mViewBinding.etWeight.visibility = View.VISIBLE
            mViewBinding.vVip.visibility = View.GONE
        }
    }


    fun onCloseClick(view: View) {
        dismiss()
    }

    fun onConfirmClick(view: View) {
        val name = mViewBinding.etName.text.toString()
        if (name.isEmpty()) {
            context?.apply {
                ToastUtils.showToast(this, this.getString(R.string.please_item))
            }
            return
        }
        // Read whether or not the field is visible; the string is stored unparsed in weightString.
        val weight = mViewBinding.etWeight.text.toString()
        val wheelItemBean = WheelItemBean(name)
        wheelItemBean.weightString.set(weight)
        // Uses the same two flags as refreshVipState, read again at confirm time.
        if (FingerSetHelper.isVip || AhzyLib.isMember(requireContext())) {
            wheelItemBean.vip = true
        }
        callback.data(wheelItemBean)
        dismiss()
    }

    fun onVipClick(view: View) {
        FingerSetHelper.showVip(this)
    }
}
