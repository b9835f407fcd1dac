/*
 * Holds one wheel question, its id and its item list; getItemNums returns the item count followed
 * by an options label.
 */
package com.altetec.lucky.data.bean

import java.util.ArrayList

data class WheelListBean(
    var id: Int,
    var question: String,

    ) {
    var list: ArrayList<WheelItemBean> = arrayListOf()

    fun getItemNums(): String = (list.size).toString() + "个选项"
}
