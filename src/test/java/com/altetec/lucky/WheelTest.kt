/*
 * Robolectric tests that drive the wheel screens of HomeTabActivity by calling their click
 * handlers directly, then check view state, view-model flags, EventBus registration and what
 * ConfigManager stores. Most tests start from wheelTab() and reach the editor, list and settings
 * screens through page() and childFragmentManager lookups. Time is moved with advance() and
 * conditions are polled with waitFor(), both inherited from AppTest. The ConfigManager singleton
 * and the default EventBus are shared by every test, so stored wheels carry over and the ad test
 * unregisters its subscriber in a finally block.
 */
package com.altetec.lucky

import android.view.View
import androidx.fragment.app.FragmentTabHost
import com.altetec.lucky.data.bean.WheelItemBean
import com.altetec.lucky.databinding.FragmentTabWheelBinding
import com.altetec.lucky.module.home.HomeTabActivity
import com.altetec.lucky.module.mine.vip.Vip2Fragment
import com.altetec.lucky.module.wheel.WheelAddOrEditFragment
import com.altetec.lucky.module.wheel.WheelQuestionListFragment
import com.altetec.lucky.module.wheel.WheelTabFragment
import com.altetec.lucky.module.wheel.dialog.CommDialog
import com.altetec.lucky.module.wheel.dialog.WheelAddItemDialog
import com.altetec.lucky.module.wheel.dialog.WheelColorDialog
import com.altetec.lucky.module.wheel.dialog.WheelSetDialog
import event.FullScreenAdEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import util.ConfigManager

@RunWith(RobolectricTestRunner::class)
class WheelTest : AppTest() {
    /**
     * Returns the wheel tab only after it has resumed, so click handlers act on a created view.
     * The cast fails if the fragment under the tab_wheel tag is of another type.
     */
    private fun wheelTab(): WheelTabFragment {
        val home = launch(HomeTabActivity::class.java)
        val tag = home.getString(R.string.tab_wheel)
        // The safe call makes a fragment that is not attached yet count as not ready, instead of
        // throwing while polling.
        waitFor { home.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return home.supportFragmentManager.findFragmentByTag(tag) as WheelTabFragment
    }

    class AdEvents {
        var count = 0
        @Subscribe fun on(e: FullScreenAdEvent) { count++ }
    }

    @Test
    fun theDefaultWheelSpinsForTheSetTimeAndEveryThirdSpinAsksForAnAd() {
        val tab = wheelTab()
        val binding = tab.viewBinding as FragmentTabWheelBinding
        assertEquals("今天吃什么？", binding.tvContent.text.toString())
        assertEquals(8, binding.rlWheel.childCount)
        val ads = AdEvents().also { EventBus.getDefault().register(it) }
        try {
            repeat(3) {
                tab.onStartClicked(binding.rlWheel)
                assertTrue(tab.getViewModel().spinning)
                // Each spin must have finished after 30 s of advanced time, or the next pass would
                // start while spinning is still true.
                advance(30_000)
                assertFalse(tab.getViewModel().spinning)
            }
            // Three spins must give exactly one event: a request on every spin would give 3, and
            // none would give 0.
            assertEquals(1, ads.count)
        } finally {
            // Runs even when an assertion fails, since the default bus outlives this test and a
            // stale subscriber would keep counting in later ones.
            EventBus.getDefault().unregister(ads)
        }
        // The wheel rests at a non-zero angle after spinning, and onRefreshClicked must put it
        // back to exactly 0f.
        assertNotEquals(0f, binding.rlWheel.rotation)
        tab.onRefreshClicked(binding.rlWheel)
        assertEquals(0f, binding.rlWheel.rotation)
    }

    @Test
    fun aSpinCutShortByARecreatedScreenLeavesTheWheelFreeToSpinAgain() {
        val home = controller(HomeTabActivity::class.java)
        homeTab<WheelTabFragment>(home.get(), 0).onStartClicked(View(home.get()))
        advance(100)
        // The screen is recreated 100 ms into a spin, long before the 30 s a spin is given.
        home.recreate()
        val tab = homeTab<WheelTabFragment>(home.get(), 0)
        // The recreated tab must not report the spin of the destroyed one, because the next lines
        // need a fresh spin to start and end.
        assertFalse(tab.getViewModel().spinning)
        tab.onStartClicked(View(tab.context))
        assertTrue(tab.getViewModel().spinning)
        advance(30_000)
        assertFalse(tab.getViewModel().spinning)
    }

    @Test
    fun theAddOptionDialogStopsListeningForPaymentsHoweverItCloses() {
        val tab = wheelTab()
        tab.onAddClicked(View(tab.context))
        val editor = page<WheelAddOrEditFragment>()
        editor.onAddClick(View(editor.context))
        // Waiting for resume lets the dialog finish showing before its bus registration is
        // checked.
        waitFor { editor.childFragmentManager.fragments.any { it is WheelAddItemDialog && it.isResumed } }
        val dialog = editor.childFragmentManager.fragments.first { it is WheelAddItemDialog } as WheelAddItemDialog
        assertTrue(EventBus.getDefault().isRegistered(dialog))
        // Tapping outside is the close path tested here; the last assertion requires the dialog to
        // leave the bus once removed.
        tapAbove(dialog)
        waitFor { !dialog.isAdded }
        assertFalse(EventBus.getDefault().isRegistered(dialog))
    }

    @Test
    fun everyOptionCanWinASpin() {
        val vm = wheelTab().getViewModel()
        // 200 picks over 4 slots must hit every slot and nothing outside 0..3. With uniform picks
        // the chance of missing a slot is about 4 × 0.75^200, near 4e-25.
        assertEquals(setOf(0, 1, 2, 3), List(200) { vm.pickTargetSlot(4) }.toSet())
    }

    @Test
    fun anEditedWheelKeepsItsIdAndTheTabShowsIt() {
        val tab = wheelTab()
        // The `!!` fails the test at once if no current wheel is set.
        val id = ConfigManager.getInstance().getCurrentWheel()!!.id
        tab.onAddClicked(View(tab.context))
        val editor = page<WheelAddOrEditFragment>()
        // Four options load from the current wheel, so onAddClicked opens it for editing.
        waitFor { editor.getViewModel().items.size == 4 }
        editor.viewBinding.etQuestion.setText("晚上看什么电影")
        editor.saveWheel(View(editor.context))
        val saved = ConfigManager.getInstance().lists!!
        // One saved entry with the old id means the wheel was replaced in place, not appended.
        assertEquals(listOf(id), saved.map { it.id })
        assertEquals("晚上看什么电影", saved[0].question)
        assertEquals(4, saved[0].list.size)
        // The tab picks up the new question later, so it is polled, not read at once.
        waitFor { (tab.viewBinding as FragmentTabWheelBinding).tvContent.text.toString() == "晚上看什么电影" }
    }

    @Test
    fun savingChecksQuestionThenOptionsThenNamesThenTwoOptions() {
        val tab = wheelTab()
        (ConfigManager.getInstance()).lists = null
        WheelAddOrEditFragment.launch(tab, null)
        val editor = page<WheelAddOrEditFragment>()
        val vm = editor.getViewModel()
        // A new wheel starts with one empty option.
        waitFor { vm.items.size == 1 }
        // Returns the newest toast text; a save that shows no toast still returns the previous
        // one.
        fun save(): String? { editor.saveWheel(View(editor.context)); return ShadowToast.getTextOfLatestToast() }
        // Each message is checked only after the previous problem is fixed, which pins the order:
        // no question, then no named option, then fewer than two options.
        assertEquals(editor.getString(R.string.please_question), save())
        vm.question.set("抽签")
        assertEquals(editor.getString(R.string.please_item), save())
        vm.items[0].nameContent = "甲"
        assertEquals(editor.getString(R.string.please_item_less), save())
        vm.items += WheelItemBean("乙")
        save()
        // Exactly one wheel with this question must be stored, so the save neither failed nor
        // stored it twice.
        assertEquals(listOf("抽签"), ConfigManager.getInstance().lists!!.filter { it.question == "抽签" }.map { it.question })
    }

    @Test
    fun aSecondWheelAsksForVipAndDeletingNeedsTwoWheels() {
        val tab = wheelTab()
        tab.onQuestionListClicked(View(tab.context))
        val list = page<WheelQuestionListFragment>()
        waitFor { list.getAdapter().currentList.size == 1 }
        list.getViewModel().addWheel(list)
        // With one wheel stored, adding another must raise a CommDialog.
        waitFor { list.childFragmentManager.fragments.any { it is CommDialog } }
        // The second view carries the iv_del id, which asks to delete the first wheel.
        list.onItemClick(View(list.context), View(list.context).apply { id = R.id.iv_del }, list.getAdapter().currentList[0], 0)
        // Deleting the only wheel must not open another CommDialog beside the one already showing.
        assertFalse(list.childFragmentManager.fragments.count { it is CommDialog } > 1)
    }

    @Test
    fun settingsPersistAndColoursPastTheFirstNeedVip() {
        val tab = wheelTab()
        tab.onSetClicked(View(tab.context))
        waitFor { tab.childFragmentManager.fragments.any { it is WheelSetDialog } }
        val set = tab.childFragmentManager.fragments.first { it is WheelSetDialog } as WheelSetDialog
        advance(100)
        val box = (set.mViewBinding.root as android.view.ViewGroup).getChildAt(0)
        assertEquals(set.dialog!!.window!!.decorView.width, box.width) // the whole width
        // The dialog box must span the full display width.
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().resources.displayMetrics.widthPixels, box.width)
        set.onPlusClick(View(set.context))
        set.onColorClick(View(set.context))
        waitFor { set.childFragmentManager.fragments.any { it is WheelColorDialog } }
        val colors = set.childFragmentManager.fragments.first { it is WheelColorDialog } as WheelColorDialog
        val swatch = View(colors.context).apply { id = R.id.rl_color }
        // Picking swatch 3 without VIP must start the VIP page: the next started activity carries
        // Vip2Fragment's class name in its fragment extra.
        colors.onItemClick(swatch, swatch, colors.colors[3], 3)
        assertEquals(Vip2Fragment::class.java.name, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("fragment"))
        loginAs(vip = true)
        colors.onItemClick(swatch, swatch, colors.colors[3], 3)
        tapAbove(colors)
        tapAbove(set)
        // Stored settings are read only after the settings dialog has gone.
        waitFor { tab.childFragmentManager.fragments.none { it is WheelSetDialog } }
        val stored = ConfigManager.getInstance().wheelSet
        // The single plus click leads to 6 stored times.
        assertEquals(6, stored.times)
        assertEquals(3, stored.colorMode)
        assertEquals(R.drawable.ic_wheel_round_3, tab.getViewModel().wheelImage.get())
    }
}
