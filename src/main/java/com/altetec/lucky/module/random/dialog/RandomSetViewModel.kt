/*
 * Holds the random-draw settings loaded from ConfigManager when the model is created and exposes
 * them to data binding as observable fields.
 */
package com.altetec.lucky.module.random.dialog

import android.app.Application
import androidx.databinding.ObservableField
import com.altetec.lucky.data.bean.RandomSetBean
import com.altetec.lucky.module.base.MYBaseViewModel
import util.ConfigManager

/**
 * Desc 随机参数设置
 */
class RandomSetViewModel(app: Application) : MYBaseViewModel(app) {

    var bean: RandomSetBean = ConfigManager.getInstance().getRandomSet()

    /**
     * These are text copies taken once at creation, and later writes to bean do not update them.
     */
    val num: ObservableField<String> = ObservableField(bean.num.toString())
    val min: ObservableField<String> = ObservableField(bean.min.toString())
    val max: ObservableField<String> = ObservableField(bean.max.toString())

    val canRepeat: ObservableField<Boolean> = ObservableField(bean.canRepeat) //是否可重复

    /**
     * 切换是否可重复
     */
    fun toggleCanRepeat() {
        bean.canRepeat = !bean.canRepeat
        canRepeat.set(bean.canRepeat)
    }

    /**
     * 最大值与最小值的差值
     */
    fun getRange(): Int {
        // With max 10 and min 1 this gives 9, one less than the count of values in the range.
        return bean.max - bean.min
    }

}
