/*
 * Exercises the finger tab with multi-touch events on its finger area: one mark per finger, the
 * timed draw, a draw interrupted by recreating the screen, and the VIP gate on the winner count. A
 * saved position p gives p + 1 winners, through ConfigManager.getFingerSet.
 */
package com.altetec.lucky

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.altetec.lucky.data.bean.FingerSetBean
import com.altetec.lucky.databinding.FragmentTabFingerBinding
import com.altetec.lucky.module.finger.FingerTabFragment
import com.altetec.lucky.module.finger.dialog.FingerSetDialog
import com.altetec.lucky.module.mine.vip.Vip2Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.ConfigManager

@RunWith(RobolectricTestRunner::class)
class FingerTest : AppTest() {
    private fun touch(view: View, action: Int, vararg points: Pair<Float, Float>) {
        val props = points.indices.map { MotionEvent.PointerProperties().apply { id = it } }.toTypedArray()
        val coords = points.map { (x, y) -> MotionEvent.PointerCoords().apply { this.x = x; this.y = y } }.toTypedArray()
        // For a pointer-down, the new pointer's index (the last point) is packed into the action.
        // For example, three points put index 2 into the index bits.
        val masked = if (action == MotionEvent.ACTION_POINTER_DOWN) action or ((points.size - 1) shl MotionEvent.ACTION_POINTER_INDEX_SHIFT) else action
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, masked, points.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /**
     * Counts the marks whose drawable is the winner image.
     */
    private fun winners(rl: View) = (0 until (rl as android.view.ViewGroup).childCount)
        .count { shadowOf((rl.getChildAt(it) as ImageView).drawable).createdFromResId == R.drawable.finger_yes }

    @Test
    fun threeSecondsAfterTheLastFingerTheSetNumberOfWinnersIsShown() {
        // Stores position 1, so the draw picks 2 winners.
        ConfigManager.getInstance().savePosition(1)
        val tab = homeTab<FingerTabFragment>(2)
        val rl = (tab.viewBinding as FragmentTabFingerBinding).rlFinger
        touch(rl, MotionEvent.ACTION_DOWN, 100f to 100f)
        touch(rl, MotionEvent.ACTION_POINTER_DOWN, 100f to 100f, 300f to 300f)
        touch(rl, MotionEvent.ACTION_POINTER_DOWN, 100f to 100f, 300f to 300f, 500f to 200f)
        // There is one mark per finger down.
        assertEquals(3, rl.childCount)
        advance(3_000)
        // Three seconds with no new finger move the view model to state 1. Ten more seconds bring
        // it to state 2, with the winners marked.
        assertEquals(1, tab.getViewModel().state)
        advance(10_000)
        assertEquals(2, tab.getViewModel().state)
        assertEquals(2, winners(rl))
    }

    @Test
    fun aDrawCutShortByARecreatedScreenLetsTheNextTouchStartARound() {
        val home = controller(com.altetec.lucky.module.home.HomeTabActivity::class.java)
        val rl = (homeTab<FingerTabFragment>(home.get(), 2).viewBinding as FragmentTabFingerBinding).rlFinger
        touch(rl, MotionEvent.ACTION_DOWN, 100f to 100f)
        touch(rl, MotionEvent.ACTION_POINTER_DOWN, 100f to 100f, 300f to 300f)
        // This is past the 3 second wait, so the draw is under way when the activity is recreated.
        advance(3_100)
        home.recreate()
        val again = (homeTab<FingerTabFragment>(home.get(), 2).viewBinding as FragmentTabFingerBinding).rlFinger
        touch(again, MotionEvent.ACTION_DOWN, 100f to 100f)
        // The new screen takes a fresh touch as a new round: one mark, with nothing blocked or
        // left over.
        assertEquals(1, again.childCount)
    }

    @Test
    fun liftingAFingerBeforeTheDrawClearsTheMarks() {
        val tab = homeTab<FingerTabFragment>(2)
        val rl = (tab.viewBinding as FragmentTabFingerBinding).rlFinger
        touch(rl, MotionEvent.ACTION_DOWN, 100f to 100f)
        touch(rl, MotionEvent.ACTION_UP, 100f to 100f)
        assertEquals(0, rl.childCount)
    }

    @Test
    fun winnerCountsAboveOneNeedVipAndTheChoiceIsKept() {
        val tab = homeTab<FingerTabFragment>(2)
        tab.showSetDialog(View(tab.context))
        waitFor { tab.childFragmentManager.fragments.any { it is FingerSetDialog } }
        val dialog = tab.childFragmentManager.fragments.first { it is FingerSetDialog } as FingerSetDialog
        // Index 2 is a count above one, so a non-VIP is sent to the VIP page instead.
        dialog.onItemClick(View(dialog.context), View(dialog.context), dialog.items[2], 2)
        assertEquals(Vip2Fragment::class.java.name, startedPage())
        loginAs(vip = true)
        // As a VIP, the same choice is accepted. Confirming it stores position 2, which means 3
        // winners, and updates the tab's view model.
        dialog.onItemClick(View(dialog.context), View(dialog.context), dialog.items[2], 2)
        dialog.onConfirmClick(View(dialog.context))
        assertEquals(3, ConfigManager.getInstance().getFingerSet().number)
        assertEquals(2, tab.getViewModel().fingerSet.position)
    }
}
