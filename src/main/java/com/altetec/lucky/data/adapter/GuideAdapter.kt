/*
 * Supplies ViewPager pages from a list of guide beans. Each page inflates the layout, receives its
 * bean as a binding variable, and is identified by its root view.
 */
package com.altetec.lucky.data.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import com.altetec.lucky.data.bean.GuideBean

/** The guide's pages: each bean bound as variable brVar of the page layout. */
class GuideAdapter(
    private val activity: Activity,
    private val list: MutableList<GuideBean>,
    private val brVar: Int,
    private val layoutId: Int,
    private val inflater: LayoutInflater
) : PagerAdapter() {
    override fun getCount() = list.size

    override fun isViewFromObject(view: View, any: Any) = view === any

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated unattached and added by hand, because the pager expects
        // instantiateItem to add the page and return the key that isViewFromObject compares by
        // identity.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, false)
        binding.setVariable(brVar, list[position])
        binding.executePendingBindings()
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
