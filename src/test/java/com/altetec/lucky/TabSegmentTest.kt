/*
 * Tests IQMUITabSegment bound to a plain ViewPager inside the home activity. Tab titles come from
 * the adapter's page titles, clicking a tab turns the pager, and the pager's position sets the
 * selected tab. The helpers build a minimal PagerAdapter and place segment and pager in a vertical
 * layout with fixed heights so both get measured. They then step frames so the pager's scroll
 * settles before selection is checked.
 */
package com.altetec.lucky

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.altetec.lucky.module.home.HomeTabActivity
import com.welsalia.base.widget.itab.IQMUITabSegment
import drawable.IndicatorDrawable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabSegmentTest : AppTest() {
    private val titles = listOf("one", "two", "three")

    /**
     * Each page is a blank View added to the container and matched by identity; titles may be
     * null.
     */
    private fun adapter(activity: Activity, titles: List<String?>) = object : PagerAdapter() {
        override fun getCount() = titles.size
        override fun getPageTitle(position: Int) = titles[position]
        override fun isViewFromObject(view: View, item: Any) = view === item
        override fun instantiateItem(container: ViewGroup, position: Int) = View(activity).also { container.addView(it) }
        override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
    }

    /**
     * The pager is put in the window before setupWithViewPager, and the 100 ms advance lets the
     * tabs be built and laid out.
     */
    private fun shown(segment: IQMUITabSegment, pager: ViewPager) {
        val activity = segment.context as Activity
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(segment, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120))
            addView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800))
        })
        segment.setupWithViewPager(pager)
        advance(100)
    }

    /**
     * Tab views live in the segment's first child; filtering by TabItemView skips any other views
     * placed there.
     */
    private fun tabs(segment: IQMUITabSegment) = (segment.getChildAt(0) as ViewGroup)
        .let { container -> (0 until container.childCount).map { container.getChildAt(it) } }.filterIsInstance<IQMUITabSegment.TabItemView>()

    private fun click(tab: View, pager: ViewPager) {
        tab.performClick()
        // Each of the 100 rounds advances 16 ms and calls computeScroll, about 1.6 seconds in all,
        // so the smooth scroll can run to the clicked page.
        repeat(100) { advance(16); pager.computeScroll() } // the frames that draw the pager
    }

    @Test
    fun tabsFollowTheirPagerAndATabClickTurnsIt() {
        val activity = launch(HomeTabActivity::class.java)
        val pager = ViewPager(activity).apply { id = View.generateViewId(); adapter = adapter(activity, titles) }
        val segment = IQMUITabSegment(activity).apply { setIndicatorDrawable(IndicatorDrawable()) }
        shown(segment, pager)
        assertEquals(3, segment.tabCount)
        assertEquals(0, segment.selectedIndex)
        assertEquals(titles, tabs(segment).map { it.textView.text.toString() })
        click(tabs(segment)[2], pager)
        assertEquals(2, pager.currentItem)
        assertEquals(2, segment.selectedIndex)
    }

    @Test
    fun untitledPagesWithoutAnIndicatorAndAShorterAdapterStillSelect() {
        val activity = launch(HomeTabActivity::class.java)
        // Pages with null titles still get tabs, and this segment has no indicator drawable set.
        val pager = ViewPager(activity).apply { id = View.generateViewId(); adapter = adapter(activity, listOf(null, null, "three")) }
        val segment = IQMUITabSegment(activity)
        shown(segment, pager)
        click(tabs(segment)[2], pager)
        assertEquals(2, segment.selectedIndex)

        pager.adapter = adapter(activity, listOf("one", "two"))
        // Swapping in a two-page adapter and giving it to the segment resets the selection to 0.
        segment.setAdapter(pager.adapter)
        advance(100)
        assertEquals(0, segment.selectedIndex)
        click(tabs(segment)[1], pager)
        assertEquals(1, segment.selectedIndex)
        // Passes offsets from page 1 toward page 2 while only tabs 0 and 1 exist; the call must
        // return without throwing.
        segment.updateTabsWithOffset(1, 2, 0.5f) // a page past the last tab
    }
}
