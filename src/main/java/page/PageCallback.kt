package page

import com.welsalia.topon.module.common.PageState

/** Tells whether a page is in the foreground. */
interface PageStateProvider {
    val pageState: PageState
}

/** A page whose state the ad library may follow when isCallbackEnabled. */
interface PageCallback : PageStateProvider {
    /**
     * Enabled unless a page overrides this.
     */
    fun isCallbackEnabled(): Boolean = true
}
