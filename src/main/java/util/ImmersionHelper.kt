/*
 * Gathers status bar setup and lookups of resources by name for the screens.
 */
package util

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Resources
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import org.koin.java.KoinJavaComponent

/** Status bar and screen units. */
object ImmersionHelper {
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // A missing dimen gives id 0, and the height is then 0 instead of an exception.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    fun dpToPx(dp: Int): Int = DensityUtil.dp2px(dp)

    /** A drawable of this app by its name, 0 if there is none. */
    @SuppressLint("DiscouragedApi")
    fun getImageResId(name: String): Int {
        val app = KoinJavaComponent.get(Application::class.java)
        // Looks only in the app's own package, so a name with no drawable there gives 0.
        return app.resources.getIdentifier(name, "drawable", app.packageName)
    }

    /**
     * Sets dark status bar icons. Nothing applies until init is called on the returned builder.
     */
    fun createImmersionBar(fragment: Fragment): ImmersionBar = ImmersionBar.with(fragment).statusBarDarkFont(true)
}
