/*
 * Mine-page fragment base that adds a lazily created ImmersionBar with dark status bar text.
 * getImmersionBar builds it and caches it on the first call, and onDestroy destroys it only if it
 * was ever built.
 */
package com.altetec.lucky.module.base

import androidx.viewbinding.ViewBinding
import com.welsalia.common.module.mine.AhzyMineFragment
import com.welsalia.common.module.mine.AhzyMineViewModel
import com.gyf.immersionbar.ImmersionBar

abstract class MYMineFragment <VB : ViewBinding, VM: AhzyMineViewModel>: AhzyMineFragment<VB,VM>(){

    @JvmField
    var immersionBar: ImmersionBar? = null

    open fun createImmersionBar(): ImmersionBar =
         ImmersionBar.with(this).statusBarDarkFont(true)

    open fun getImmersionBar():ImmersionBar =
        immersionBar ?: createImmersionBar().also { immersionBar = it }

    override fun onDestroy() {
        super.onDestroy()
        if (immersionBar != null){
            ImmersionBar.destroy(this)
        }
    }
}
