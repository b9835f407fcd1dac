/*
 * Builds the four option beans and marks the one whose index equals the saved selection's
 * position.
 */
package com.altetec.lucky.module.finger.dialog

import android.app.Application
import com.altetec.lucky.data.bean.FingerSetBean
import com.altetec.lucky.module.base.MYBaseViewModel
import util.ConfigManager

class FingerSetViewModel(app: Application) : MYBaseViewModel(app) {

    var selected: FingerSetBean = ConfigManager.getInstance().getFingerSet()

    fun createItems(): ArrayList<FingerSetBean> {
        val items = ArrayList<FingerSetBean>().apply {
            add(FingerSetBean(1))
            add(FingerSetBean(2))
            add(FingerSetBean(3))
            add(FingerSetBean(4))
        }
        // `selected.position` is a list index, so a saved position of 2 marks `FingerSetBean(3)`.
        // A value outside 0 to 3 throws `IndexOutOfBoundsException`.
        items[selected.position].sel.set(true)
        return items
    }
}
