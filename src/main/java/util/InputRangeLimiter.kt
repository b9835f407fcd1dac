package util

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.widget.EditText
import com.altetec.lucky.module.splash.dialog.ColoredPolicyLinkSpan
import com.welsalia.base.util.ClipboardUtils

/** Keeps a number field within its range while typing; copies text; makes policy links. */
class InputRangeLimiter private constructor() {

    /** A value above max becomes max. */
    fun limit(editText: EditText, edt: Editable, max: Int) = limitRange(editText, edt, max, Int.MIN_VALUE)

    /** A value above max becomes max; one below min becomes min once it has as many digits as min. */
    fun limitRange(editText: EditText, edt: Editable, max: Int, min: Int) {
        // An empty field, a lone minus sign or a number outside Int leaves the text alone.
        val value = edt.toString().toIntOrNull() ?: return
        val fixed = when {
            value > max -> max
            // With min 10, a typed "5" is left to grow, but "05" becomes 10.
            value < min && edt.length >= min.toString().length -> min
            else -> return
        }
        // setText runs the text watchers again; the value is then in range, so that pass returns.
        editText.setText(fixed.toString())
        // Keeps the cursor at the end after the text is replaced.
        editText.setSelection(editText.text.length)
    }

    fun copyText(context: Context?, text: String) {
        if (context != null) ClipboardUtils.copy(text, context)
    }

    /** A link to a policy page, in the given colour. */
    fun createLinkText(context: Context, text: String, url: String, color: Int): SpannableString =
        SpannableString(text).apply {
            setSpan(ColoredPolicyLinkSpan(context, url, text, color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    companion object {
        private val instance = InputRangeLimiter()
        fun getInstance() = instance
    }
}
