/*
 * Sets a view's background, or clears it with null, for Java callers.
 */
package util

import android.graphics.drawable.Drawable
import android.view.View

object ViewHelper {
    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }
}
