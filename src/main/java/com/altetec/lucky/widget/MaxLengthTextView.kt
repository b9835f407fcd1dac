package com.altetec.lucky.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A label that shows at most maxLength characters of its text. */
class MaxLengthTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var maxLength = Int.MAX_VALUE

    fun setMaxLength(length: Int) {
        maxLength = length
        text = text
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val limit = if (maxLength > 0) maxLength else Int.MAX_VALUE
        super.setText(if (text != null && text.length > limit) text.subSequence(0, limit) else text, type)
    }
}
