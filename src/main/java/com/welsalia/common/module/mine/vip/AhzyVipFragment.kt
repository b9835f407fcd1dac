package com.welsalia.common.module.mine.vip

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.net.PolicyUrls
import com.altetec.lucky.module.login.LoginActivity
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.web.WebPageFragment
import event.PaySuccessEvent
import kotlinx.coroutines.launch
import listener.ItemClickListener
import org.greenrobot.eventbus.EventBus
import toast.ToastUtils

/**
 * The VIP purchase page: the goods of the server in getPriceRecyclerView(), a tap chooses one, and
 * paying goes through AhzyLib for the chosen channel; a paid order makes the user VIP.
 */
abstract class AhzyVipFragment<VB : ViewBinding, VM : AhzyVipViewModel> : BaseVMFragment<VB, VM>() {
    /** The Alipay renewal signing waiting to be checked when the page comes back. */
    private var signRecordId: Long? = null

    open fun getSpanCount(): Int? = null

    open fun getItemLayoutRes(): Int? = null

    abstract fun getProtocolView(): TextView

    abstract fun getSecondaryProtocolView(): TextView

    open fun getPriceRecyclerView(): RecyclerView? = null

    open fun onGoodRecyclerBound(vipGoodRecyclerView: RecyclerView) {}

    open fun onPayClick(view: View) = startPay()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getProtocolView().setOnClickListener { WebPageFragment.start(this, PolicyUrls.userUrl, "用户协议") }
        getSecondaryProtocolView().setOnClickListener { WebPageFragment.start(this, PolicyUrls.privacyUrl, "隐私政策") }
        val layout = getItemLayoutRes()
        val list = getPriceRecyclerView()
        if (layout != null && list != null) {
            val adapter = object : CommonAdapter<AhzyVipViewModel.VipGood>(ListHelper.getSimpleItemCallback(), BR_VIEW_MODEL,
                object : ItemClickListener<AhzyVipViewModel.VipGood> {
                    override fun onItemClick(itemView: View, view: View, t: AhzyVipViewModel.VipGood, position: Int) = getViewModel().select(t)
                }) {
                override fun getLayoutId(viewType: Int) = layout
            }
            list.layoutManager = GridLayoutManager(context, getSpanCount() ?: 3)
            list.adapter = adapter
            getViewModel().goods.observe(viewLifecycleOwner) { adapter.submitList(it) }
            onGoodRecyclerBound(list)
        }
        getViewModel().loadGoods()
    }

    override fun onResume() {
        super.onResume()
        val recordId = signRecordId ?: return
        val good = getViewModel().selectedGood.value?.goodInfo ?: return
        signRecordId = null
        lifecycleScope.launch { if (AhzyLib.checkAlipayPayment(good, recordId)) onPaid() else onNotPaid(null) }
    }

    /** Pays the chosen good at its full price through the chosen channel (after a login, for a guest). */
    fun startPay() {
        if (!loggedIn { startPay() }) return
        val good = getViewModel().selectedGood.value?.goodInfo ?: return
        AhzyLib.payVip(requireActivity(), getViewModel().payChannel.value!!, good) { success, _, msg ->
            if (success) onPaid() else onNotPaid(msg)
        }
    }

    /** Pays the chosen renewal good at its reduced price through the chosen channel. */
    fun startRenewalPay() {
        if (!loggedIn { startRenewalPay() }) return
        val good = getViewModel().selectedGood.value?.goodInfo ?: return
        AhzyLib.purchaseGoodByChannel(requireActivity(), getViewModel().payChannel.value!!, good) { success, _, msg ->
            if (success) onPaid() else onNotPaid(msg)
        }
    }

    /** Opens Alipay's auto-renew signing for the chosen good; it is checked when the page comes back. */
    fun startRenewalSign() {
        if (!loggedIn { startRenewalSign() }) return
        val good = getViewModel().selectedGood.value?.goodInfo ?: return
        AhzyLib.purchaseGoodWithDiscount(requireActivity(), good.id, good.realPrice ?: 0.0, good.discountPrice ?: 0.0) { success, recordId, _, msg ->
            if (success == true) signRecordId = recordId else onNotPaid(msg)
        }
    }

    /** True when a user is logged in; else opens the login screen, which runs then after a login. */
    private fun loggedIn(then: () -> Unit): Boolean {
        if (AhzyLib.isLoggedIn(requireContext())) return true
        LoginActivity.start(this, false, then)
        return false
    }

    private fun onPaid() {
        ToastUtils.showToast(this, "支付成功")
        EventBus.getDefault().post(PaySuccessEvent())
    }

    private fun onNotPaid(msg: String?) {
        ToastUtils.showToast(this, msg ?: "支付未完成")
    }

    companion object {
        /** The item layout's variable id for its good (viewModel). */
        private const val BR_VIEW_MODEL = 14
    }
}
