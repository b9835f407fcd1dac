/*
 * Base view-model activity that paints the window status bar in the primary colour after the
 * parent onCreate has run.
 */
package com.altetec.lucky.module.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.BaseViewModel
import com.altetec.lucky.R

abstract class MYBaseActivity<VB : ViewBinding, VM : BaseViewModel> : BaseVMActivity<VB, VM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor= getColor(R.color.color_primary)
    }

}
