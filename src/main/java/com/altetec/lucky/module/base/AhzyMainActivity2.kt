/*
 * Extends the shared main activity with a lazily built ImmersionBar that paints the status bar in
 * the accent colour with non-dark text. getImmersionBar builds the bar only on its first call and
 * stores it in immersionBar, so later calls return that same instance.
 */
package com.altetec.lucky.module.base

import androidx.viewbinding.ViewBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.main.AhzyMainActivity
import com.gyf.immersionbar.ImmersionBar
import com.altetec.lucky.R

abstract class AhzyMainActivity2<VB : ViewBinding, VM : AhzyViewModel> : AhzyMainActivity<VB, VM>() {

    /**
     * 此写法单纯改变沉浸式状态栏的颜色，具体写法需要看情况。
     */
    open fun createImmersionBar(): ImmersionBar =
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_accent)
            .statusBarDarkFont(false)

    open fun getImmersionBar(): ImmersionBar = immersionBar ?: createImmersionBar().also { immersionBar = it }


    @JvmField
    var immersionBar: ImmersionBar? = null

    override fun finish() {
        super.finish()
    }


}
