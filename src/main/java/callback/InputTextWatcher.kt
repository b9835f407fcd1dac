package callback

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher whose callers override only what they need. */
interface InputTextWatcher : TextWatcher {
    /**
     * Each default does nothing, so a watcher overriding none of them ignores every change.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(char: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(edt: Editable) {}
}
