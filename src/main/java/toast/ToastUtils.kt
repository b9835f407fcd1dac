/*
 * Shows short toasts from a context or from a fragment. A fragment with no context shows nothing,
 * with no error.
 */
package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

object ToastUtils {
    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun showToast(fragment: Fragment, msg: String) {
        fragment.context?.let { showToast(it, msg) }
    }

    fun showToast(fragment: Fragment, @StringRes msg: Int) {
        fragment.context?.let { showToast(it, it.getString(msg)) }
    }
}
