package com.welsalia.base.widget.itab

import androidx.viewpager.widget.ViewPager

/**
 * Turns the pager's callbacks into tab moves: while dragging, from the selected page toward its
 * neighbour with the share of the way done; when the pager settles or jumps, the page it is on.
 */
class TabIndicatorPageListenerWrapper(private val listener: OnTabScrollListener) : ViewPager.OnPageChangeListener {
    interface OnTabScrollListener {
        fun onPageScrolled(originPosition: Int, targetPosition: Int, positionOffset: Float)
        fun onPageScrollFinish(position: Int)
    }

    private var current = 0
    private var state = ViewPager.SCROLL_STATE_IDLE

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset == 0f) return
        if (position == current) listener.onPageScrolled(current, position + 1, positionOffset)
        else listener.onPageScrolled(current, position, 1 - positionOffset)
    }

    override fun onPageSelected(position: Int) {
        current = position
        if (state == ViewPager.SCROLL_STATE_IDLE) listener.onPageScrollFinish(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        this.state = state
        if (state == ViewPager.SCROLL_STATE_IDLE) listener.onPageScrollFinish(current)
    }
}
