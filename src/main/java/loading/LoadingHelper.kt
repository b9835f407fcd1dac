/*
 * showLoading inflates config.loadingLayout into the container once, and repeated calls add
 * nothing more. hideLoading removes that view, after which showLoading inflates a fresh one.
 */
package loading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner

/** Lays a loading view over a page while it loads. */
class LoadingHelper(private val config: Config, private val container: ViewGroup) {
    class Config(
        val owner: LifecycleOwner,
        val emptyView: View?,
        val showEmpty: Boolean,
        val reloadListener: View.OnClickListener?,
        @LayoutRes val loadingLayout: Int
    )

    private var loadingView: View? = null

    fun showLoading() {
        if (loadingView == null) {
            // attachToRoot is false, so addView below does the single attach.
            loadingView = LayoutInflater.from(container.context).inflate(config.loadingLayout, container, false)
            container.addView(loadingView)
        }
    }

    /**
     * With nothing shown, this does nothing.
     */
    fun hideLoading() {
        loadingView?.let { container.removeView(it) }
        loadingView = null
    }
}
