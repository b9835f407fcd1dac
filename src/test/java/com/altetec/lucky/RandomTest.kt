/*
 * Tests the random-number tab: drawing numbers from the saved RandomSetBean, sort choices, copying
 * to the clipboard, and the settings dialog whose inputs only a VIP sees. Settings are saved
 * through ConfigManager before the tab opens, and the drawn numbers are read back from the view
 * model's listData. Full-screen ad requests are counted by an EventBus subscriber registered
 * around the clicks. It is unregistered in a finally block so a failed check cannot leave it
 * receiving events in other tests.
 */
package com.altetec.lucky

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.altetec.lucky.data.bean.RandomSetBean
import com.altetec.lucky.databinding.FragmentTabRandomBinding
import com.altetec.lucky.module.mine.vip.Vip2Fragment
import com.altetec.lucky.module.random.RandomTabFragment
import com.altetec.lucky.module.random.dialog.RandomCopyDialog
import com.altetec.lucky.module.random.dialog.RandomSetDialog
import event.FullScreenAdEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import util.ConfigManager

@RunWith(RobolectricTestRunner::class)
class RandomTest : AppTest() {
    /**
     * Counts each FullScreenAdEvent posted while it is registered; a new instance starts at zero.
     */
    class AdEvents {
        var count = 0
        @Subscribe fun on(e: FullScreenAdEvent) { count++ }
    }

    @Test
    fun startDrawsTheSetCountWithoutRepeatsAndEverySecondRunAsksForAnAd() {
        // Five numbers from 3 to 7 without repeats can only be 3, 4, 5, 6 and 7, so the sorted
        // result is known in advance.
        ConfigManager.getInstance().saveRandomSet(RandomSetBean(min = 3, max = 7, num = 5, canRepeat = false))
        val tab = homeTab<RandomTabFragment>(1)
        val binding = tab.viewBinding as FragmentTabRandomBinding
        val ads = AdEvents().also { EventBus.getDefault().register(it) }
        try {
            tab.onStartClick(binding.tvStart)
            tab.onStartClick(binding.tvStart)
        } finally {
            EventBus.getDefault().unregister(ads)
        }
        // Two starts give exactly one ad event, so the ad is asked for on the second run and not
        // the first.
        assertEquals(1, ads.count)
        val numbers = tab.getViewModel().listData.toList()
        assertEquals(listOf(3, 4, 5, 6, 7), numbers.sorted())
        // For this saved set, the drawn list must already come back in ascending order.
        assertEquals(numbers.sorted(), numbers)
        waitFor { binding.rvList.adapter!!.itemCount == 5 && binding.llTop.visibility == View.VISIBLE }
        // The result text is built from min, max and count, here 3, 7 and 5.
        assertEquals("3-7随机数,5个", tab.getViewModel().resultText.get())
        // Pressing start also sets clickStart in the saved settings.
        assertTrue(ConfigManager.getInstance().getRandomSet().clickStart)
    }

    @Test
    fun theOrderChoiceSortsPersistsAndShowsInTheOrderPanel() {
        ConfigManager.getInstance().saveRandomSet(RandomSetBean(min = 1, max = 9, num = 9))
        val tab = homeTab<RandomTabFragment>(1)
        val binding = tab.viewBinding as FragmentTabRandomBinding
        tab.onStartClick(binding.tvStart)
        // Sorting descending turns the list into 9 down to 1 and saves mode 0. Shuffling later
        // saves mode 2 and keeps the same nine values.
        tab.onSortDescClick(binding.tvStart)
        assertEquals((9 downTo 1).toList(), tab.getViewModel().listData.toList())
        assertEquals(0, ConfigManager.getInstance().getRandomSet().mode)
        tab.onShowOrderClick(binding.tvStart)
        waitFor { binding.llOrder.visibility == View.VISIBLE }
        val desc = binding.llOrder.getChildAt(0) as TextView
        // The first child of the order panel is the descending option, shown in text_red because
        // it is the saved choice.
        assertEquals(tab.requireContext().getColor(R.color.text_red), desc.currentTextColor)
        tab.onShuffleClick(binding.tvStart)
        assertEquals(2, ConfigManager.getInstance().getRandomSet().mode)
        assertEquals((1..9).toList(), tab.getViewModel().listData.sorted())
    }

    @Test
    fun copyPutsTheNumbersOnTheClipboardAndTheNoticeClosesItselfEvenWhenTheAppIsLeft() {
        // With mode 1, a range of 1 to 3 and three numbers, the copied text must be exactly 1,2,3:
        // joined by commas with no spaces.
        ConfigManager.getInstance().saveRandomSet(RandomSetBean(min = 1, max = 3, num = 3, mode = 1))
        val home = controller(com.altetec.lucky.module.home.HomeTabActivity::class.java)
        val tab = homeTab<RandomTabFragment>(home.get(), 1)
        tab.onStartClick(View(tab.context))
        tab.onCopyClick(View(tab.context))
        val clipboard = tab.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1,2,3", clipboard.primaryClip!!.getItemAt(0).text.toString())
        waitFor { tab.childFragmentManager.fragments.any { it is RandomCopyDialog } }
        val notice = tab.childFragmentManager.fragments.first { it is RandomCopyDialog } as RandomCopyDialog
        // A tap above the notice leaves it showing, so touches outside do not close it.
        tapAbove(notice)
        assertTrue(notice.dialog!!.isShowing)
        // The activity is paused, saves its state and stops before 1,500 ms pass, so the notice
        // must dismiss itself while the app is in the background.
        home.pause().saveInstanceState(android.os.Bundle()).stop()
        advance(1_500)
        waitFor { tab.childFragmentManager.fragments.none { it is RandomCopyDialog } }
    }

    @Test
    fun settingsShowTheirInputsOnlyToVipAndCheckWhatIsEntered() {
        val tab = homeTab<RandomTabFragment>(1)
        tab.showSetDialog(View(tab.context))
        waitFor { tab.childFragmentManager.fragments.any { it is RandomSetDialog } }
        var dialog = tab.childFragmentManager.fragments.first { it is RandomSetDialog } as RandomSetDialog
        // Without VIP the min input is GONE, and the help action opens the Vip2Fragment page.
        assertEquals(View.GONE, dialog.mViewBinding.etMin.visibility)
        dialog.onHelpClick(View(dialog.context))
        assertEquals(Vip2Fragment::class.java.name, startedPage())
        dialog.dismiss()

        loginAs(vip = true)
        tab.showSetDialog(View(tab.context))
        // Waiting for isResumed as well makes sure the newly shown dialog is picked up, not the
        // one just dismissed.
        waitFor { tab.childFragmentManager.fragments.any { it is RandomSetDialog && it.isResumed } }
        dialog = tab.childFragmentManager.fragments.first { it is RandomSetDialog } as RandomSetDialog
        val b = dialog.mViewBinding
        assertEquals(View.VISIBLE, b.etMin.visibility)
        assertTrue(android.graphics.Color.luminance(b.etMin.currentTextColor) < 0.5f) // dark text on the white box
        b.etMin.setText(""); dialog.onConfirmClick(b.etMin)
        assertEquals("请输入最小值", toast())
        b.etMin.setText("15"); b.etMax.setText("9"); dialog.onConfirmClick(b.etMin) // min is held under the old max (10): 9
        assertEquals("请重新输入最大值", toast())
        b.etMax.setText("50"); b.etNum.setText("999")
        // With max 50, typing 999 into the count shows 42 in the field at once, before any
        // confirm.
        assertEquals("42", b.etNum.text.toString())
        // Min 9 and max 20 leave only 12 distinct values, so a count of 42 is rejected.
        b.etMax.setText("20"); dialog.onConfirmClick(b.etMin)
        assertEquals("请重新输入数量", toast())
        b.etNum.setText("4")
        // executePendingBindings flushes the data binding, so the fields show their bound values
        // after the repeat toggle.
        dialog.onToggleRepeatClick(b.etNum); b.executePendingBindings()
        assertEquals(listOf("9", "20", "4"), listOf(b.etMin, b.etMax, b.etNum).map { it.text.toString() })
        dialog.onConfirmClick(b.etMin)
        val saved = ConfigManager.getInstance().getRandomSet()
        assertEquals(listOf(9, 20, 4), listOf(saved.min, saved.max, saved.num))
        assertTrue(saved.canRepeat)
        // Confirming also updates the tab's view model. The next start draws four values in 9 to
        // 20, which may repeat now that canRepeat is true.
        assertEquals(20, tab.getViewModel().randomSet.max)
        tab.onStartClick(View(tab.context))
        assertEquals(4, tab.getViewModel().listData.count { it in 9..20 })
    }
}
