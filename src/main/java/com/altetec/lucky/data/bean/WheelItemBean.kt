package com.altetec.lucky.data.bean

import android.text.Editable
import androidx.databinding.ObservableField

/** One option of a wheel: its saved name, the text being edited, and its weight. */
class WheelItemBean(var name: String?) {
    /** The name as typed in the editor; saveWheel copies it to name. */
    var nameContent: String? = name

    /**
     * Java and data binding call isVip() rather than getVip().
     */
    @get:JvmName("isVip")
    var vip: Boolean = false

    /**
     * Both fields start from the given name. Later edits change only nameContent.
     */
    val nameString = ObservableField(name)
    val weightString = ObservableField("")

    fun afterTextChanged(s: Editable) {
        nameContent = s.toString()
    }

    fun weightChange(s: Editable) {
        weightString.set(s.toString())
    }
}
