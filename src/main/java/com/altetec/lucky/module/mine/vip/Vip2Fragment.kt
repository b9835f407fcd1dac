/*
 * A membership purchase page that gives the AhzyVipFragment base the pieces it asks for (a
 * three-column price grid, an item layout and protocol views) and binds Vip2ViewModel to its
 * layout. A pay click first checks the agreed flag. If the flag is unset, the user must confirm a
 * LoginDialog, which sets the flag and then continues. startPurchase picks a sign, renewal-pay or
 * plain pay flow from the selected good. The ImmersionBar is created only when first needed and is
 * destroyed in onDestroy only if it was created.
 */
package com.altetec.lucky.module.mine.vip

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.PolicyUrls
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.gyf.immersionbar.ImmersionBar
import com.altetec.lucky.R
import com.altetec.lucky.databinding.FragmentVip2Binding
import com.altetec.lucky.module.login.dialog.LoginDialog
import util.ImmersionHelper
import util.InputRangeLimiter
import org.koin.androidx.viewmodel.ext.android.viewModel

class Vip2Fragment : AhzyVipFragment<FragmentVip2Binding, Vip2ViewModel>() {

    private val vipViewModel: Vip2ViewModel by viewModel()
    override fun getViewModel(): Vip2ViewModel = vipViewModel

    private var immersionBar: ImmersionBar? = null
    /**
     * Creates the bar on the first call and reuses it after that, so immersionBar stays null if no
     * call is ever made.
     */
    fun getImmersionBar(): ImmersionBar {
        if (immersionBar == null) {
            immersionBar = ImmersionHelper.createImmersionBar(this)
        }
        return immersionBar!!
    }

    companion object {
        const val PAGE_ID = 1103

        /**
         * PAGE_ID is sent as the request code, so the caller can match the result that comes back
         * from this page.
         */
        fun start(any: Any) {
            ActivityStarter.from(any).requestCode(PAGE_ID).startFragment(Vip2Fragment::class.java)
        }
    }

    override fun getSpanCount(): Int? {
        return 3
    }

    override fun getItemLayoutRes(): Int? {
        return R.layout.item_good2
    }

    override fun getProtocolView(): TextView {
        return viewBinding.protocol
    }

    override fun getSecondaryProtocolView(): TextView {
        return viewBinding.protocol1
    }

    override fun getPriceRecyclerView(): RecyclerView? {
        return viewBinding.priceRecyclerView
    }


    override fun onGoodRecyclerBound(vipGoodRecyclerView: RecyclerView) {
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 设置 ViewModel 和生命周期
        viewBinding.lifecycleOwner = this
        viewBinding.page = this
        viewBinding.viewModel = getViewModel()
        // Sets the v_status spacer to the status bar height. This is skipped if the layout has no
        // such view or the view has no layout params.
        viewBinding.root.findViewById<View>(R.id.v_status)?.layoutParams?.let {
           it.height = ImmersionHelper.getStatusBarHeight()
        }

        // 配置标题
        topBar?.let { bar ->
            bar.setBackgroundAlpha(0)
            bar.setTitle("购买会员")
        }

        // 设置用户协议
        setupAgreementText()

        getImmersionBar().init()


    }

    /**
     * Clears the text first, so calling this again does not add the agreement sentence twice.
     */
    fun setupAgreementText() {
        viewBinding.tvUser.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = ""
            append("请阅读并同意")
            append(
                InputRangeLimiter.getInstance().createLinkText(
                    requireContext(),
                    "《隐私政策》",
                    PolicyUrls.privacyUrl,
                    requireContext().getColor(R.color.login_blue)
                )
            )

            append("和")
            append(
                InputRangeLimiter.getInstance().createLinkText(
                    requireContext(),
                    "《用户协议》",
                    PolicyUrls.userUrl,
                    requireContext().getColor(R.color.login_blue)
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (immersionBar != null) {
            ImmersionBar.destroy(this)
        }
    }

    override fun onPayClick(view: View) {
       // agreed starts as false in Vip2ViewModel. While it is unset, confirming the dialog sets
       // it, updates the checkbox image and starts the purchase in one step.
       if (!getViewModel().agreed.value!!) {
           LoginDialog().showDialog(requireActivity()) {
              getViewModel().agreed.value = true
               startPurchase()
               viewBinding.ivCheckbox.setImageResource(R.drawable.ic_login_yes)
           }
       } else {
           startPurchase()
       }
    }

    /**
     * An Alipay renewal good with renewalScene "0" goes to startRenewalSign, and any other renewal
     * good goes to startRenewalPay. With no selection or a non-renewal good, startPay runs. For
     * example, isAlipayRenewal true with renewalScene "1" leads to startRenewalPay.
     */
    fun startPurchase() {
        val value = getViewModel().selectedGood.value
        val isAliRenew = value?.goodInfo?.isAlipayRenewal ?: false
       if (isAliRenew) {
           val renewalScene = getViewModel().selectedGood.value?.goodInfo?.renewalScene
           if (renewalScene == "0") {
               startRenewalSign()
           } else {
               startRenewalPay()
           }
       } else {
           startPay()
       }
    }




}
