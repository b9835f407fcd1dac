package util

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** Readies the splash page: drawn under a transparent status bar. */
object SplashInitializer {
    fun init(activity: Activity) {
        // Content draws under the status bar, and the bar's icons turn dark.
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init()
    }
}
