package widget

import android.view.View

class TabClickListener {
    /** A tap on the tab at index, before the tab host switches to it. */
    interface Listener {
        /**
         * view is the tapped indicator; index follows the tabs' order.
         */
        fun onTabClick(view: View?, index: Int)
    }
}
