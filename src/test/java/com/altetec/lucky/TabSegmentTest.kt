package com.altetec.lucky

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

    @Test
    fun tabsFollowTheirPagerAndATabClickTurnsIt() {
        val activity = launch(HomeTabActivity::class.java)
        val pager = ViewPager(activity).apply {
            id = View.generateViewId()
            adapter = object : PagerAdapter() {
                override fun getCount() = titles.size
                override fun getPageTitle(position: Int) = titles[position]
                override fun isViewFromObject(view: View, item: Any) = view === item
                override fun instantiateItem(container: ViewGroup, position: Int) = View(activity).also { container.addView(it) }
                override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
            }
        }
        val segment = IQMUITabSegment(activity).apply { setIndicatorDrawable(IndicatorDrawable()) }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(segment, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120))
            addView(pager, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800))
        })
        segment.setupWithViewPager(pager)
        advance(100)
        assertEquals(3, segment.tabCount)
        assertEquals(0, segment.selectedIndex)

        val container = segment.getChildAt(0) as ViewGroup
        val tabs = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<IQMUITabSegment.TabItemView>()
        assertEquals(titles, tabs.map { it.textView.text.toString() })
        tabs[2].performClick()
        repeat(100) { advance(16); pager.computeScroll() } // the frames that draw the pager
        assertEquals(2, pager.currentItem)
        assertEquals(2, segment.selectedIndex)
    }
}
