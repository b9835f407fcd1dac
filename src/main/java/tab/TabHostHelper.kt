/*
 * Builds the home screen's tab host from a fixed list of title and fragment pairs, making one
 * TextView indicator per tab and letting a caller hook taps on those indicators. setup must run
 * before setOnTabClickListener, because the listener is attached only to indicators already
 * collected. If it is called first, no tab gets it. Each tab's tag is its title text.
 */
package tab

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTabHost
import com.altetec.lucky.R
import com.altetec.lucky.module.finger.FingerTabFragment
import com.altetec.lucky.module.random.RandomTabFragment
import com.altetec.lucky.module.wheel.WheelTabFragment
import widget.TabClickListener

/** Builds the home page's three tabs: wheel, random and finger. */
class TabHostHelper(
    private val tabHost: FragmentTabHost,
    private val fragmentManager: FragmentManager,
    private val activity: Activity
) {
    /**
     * The order here sets each tab's index: 0 is wheel, 1 is random and 2 is finger. Both the
     * click index and tabHost.currentTab rely on it.
     */
    private val tabs = listOf(
        R.string.tab_wheel to WheelTabFragment::class.java,
        R.string.tab_random to RandomTabFragment::class.java,
        R.string.tab_finger to FingerTabFragment::class.java
    )
    /**
     * setup fills this in tab order, so a position here is the tab's index.
     */
    private val indicators = mutableListOf<TextView>()

    fun setup() {
        tabHost.setup(activity, fragmentManager, android.R.id.tabcontent)
        tabs.forEach { (title, fragment) ->
            val indicator = TextView(activity).apply {
                setText(title)
                gravity = Gravity.CENTER
                setTextColor(activity.getColorStateList(R.color.tab_text))
            }
            indicators += indicator
            tabHost.addTab(tabHost.newTabSpec(activity.getString(title)).setIndicator(indicator), fragment, null)
        }
    }

    /** The listener hears each tap on a tab first; then the tab host shows the tapped tab. */
    fun setOnTabClickListener(listener: TabClickListener.Listener) {
        // Each indicator keeps its own index, so a tap on the third indicator reports 2 and shows
        // tab 2.
        indicators.forEachIndexed { index, indicator ->
            indicator.setOnClickListener { view ->
                listener.onTabClick(view, index)
                // This runs after the listener, so during onTabClick the host still shows the
                // previous tab.
                tabHost.currentTab = index
            }
        }
    }
}
