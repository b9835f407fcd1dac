/*
 * Tests the VIP page and dialog: the goods listed from `server`, choosing a good and a pay
 * channel, paying through PayService, and the renewal signing path. A successful payment shows up
 * three ways: a PaySuccessEvent counted by Paid, FingerSetHelper.isVip turning true, and a paid
 * order on the server. Tests that pay log in with the device number first, so the order belongs to
 * a user.
 */
package com.altetec.lucky

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.altetec.lucky.module.mine.vip.Vip2Fragment
import com.altetec.lucky.module.mine.vip.VipDialog
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.PayChannel
import event.PaySuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import standin.PayService
import util.FingerSetHelper

@RunWith(RobolectricTestRunner::class)
class VipTest : AppTest() {
    class Paid {
        var count = 0
        @Subscribe fun on(e: PaySuccessEvent) { count++ }
    }

    /**
     * Opens Vip2Fragment and waits until both the view model and the price list hold the three
     * goods the server returns.
     */
    private fun vipPage(): Vip2Fragment {
        Vip2Fragment.start(RuntimeEnvironment.getApplication())
        val page = page<Vip2Fragment>()
        waitFor { page.getViewModel().goods.value!!.size == 3 && page.viewBinding.priceRecyclerView.adapter!!.itemCount == 3 }
        return page
    }

    private fun deviceLogin() = kotlinx.coroutines.runBlocking { AhzyLib.deviceNumLogin { _, _, _ -> } }

    @Test
    fun thePageListsTheServersGoodsAndATapChoosesOne() {
        val page = vipPage()
        val vm = page.getViewModel()
        assertEquals("月度会员", vm.selectedGood.value!!.goodInfo.name)
        // The list is measured and laid out by hand at 1080 by 1920 so its rows exist and can be
        // clicked.
        page.viewBinding.priceRecyclerView.measure(1080, 1920); page.viewBinding.priceRecyclerView.layout(0, 0, 1080, 1920)
        val second = page.viewBinding.priceRecyclerView.getChildAt(1)
        second.performClick()
        assertEquals("年度会员", vm.selectedGood.value!!.goodInfo.name)
        assertTrue((second as android.view.ViewGroup).run { (0 until childCount).map { (getChildAt(it) as android.widget.TextView).text.toString() } }
            .containsAll(listOf("¥198.0", "生效时长365天")))
        // The pay channel is set by calling the view model directly, with the tapped row passed as
        // the view.
        vm.selectAlipay(second)
        assertEquals(PayChannel.ALIPAY, vm.payChannel.value)
    }

    @Test
    fun payingAsksForTheAgreementThenStaysUnpaidUntilThePayServicePays() {
        // Adding a realPrice of 19.99 to the first good makes the amount charged distinct. The
        // totals check later expects 1999 cents.
        server.goods[0] = server.goods[0] + ("realPrice" to 19.99)
        deviceLogin()
        val page = vipPage()
        val paid = Paid().also { EventBus.getDefault().register(it) }
        try {
            page.onPayClick(View(page.context))
            val agreement = ShadowDialog.getLatestDialog() as AlertDialog
            // Confirming the agreement starts the payment. While PayService.paid is false it ends
            // with the cancel toast, no VIP and no event.
            agreement.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { toast() == "用户取消支付" }
            assertFalse(FingerSetHelper.isVip)
            assertEquals(0, paid.count)

            // With paid set, a second click succeeds exactly once: one event, VIP on, and a paid
            // order priced 19.99.
            PayService.paid = true
            page.onPayClick(View(page.context))
            waitFor { paid.count == 1 }
            assertTrue(FingerSetHelper.isVip)
            assertTrue(server.orders.values.any { it.paid && it.price == 19.99 })
            assertEquals(1999, auth.AuthTokenStore.calculatePayValueTotal(RuntimeEnvironment.getApplication(), 0)) // in cents
        } finally {
            EventBus.getDefault().unregister(paid)
        }
    }

    @Test
    fun aRenewalGoodOfSceneZeroSignsWithAlipayAndIsCheckedOnReturn() {
        deviceLogin()
        val page = vipPage()
        val vm = page.getViewModel()
        // Picks the third good, and setting agreed directly means the agreement dialog does not
        // come up.
        vm.select(vm.goods.value!![2])
        vm.agreed.value = true
        page.onPayClick(View(page.context))
        var sign: android.content.Intent? = null
        val shadowApp = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
        // The signing intent may be started from the application or from the activity, so both
        // queues are polled until an ACTION_VIEW intent appears.
        waitFor { sign = shadowApp.nextStartedActivity ?: org.robolectric.Shadows.shadowOf(page.requireActivity()).nextStartedActivity; sign?.action == android.content.Intent.ACTION_VIEW }
        server.markPaid(server.orders.keys.single())
        // Marking the order paid and then pausing and resuming the page runs the check on return
        // that grants VIP.
        page.onPause(); page.onResume()
        waitFor { FingerSetHelper.isVip }
    }

    @Test
    fun theVipDialogClosesOrRunsItsCallback() {
        val tab = homeTab<androidx.fragment.app.Fragment>(0)
        var confirmed = false
        // Confirming must call onConfirm and then remove the dialog.
        val dialog = VipDialog(object : callback.CommCallback { override fun onConfirm() { confirmed = true } })
        dialog.show(tab.childFragmentManager, "vip")
        waitFor { dialog.isResumed }
        dialog.onConfirmClick(View(tab.context))
        assertTrue(confirmed)
        waitFor { !dialog.isAdded }
    }
}
