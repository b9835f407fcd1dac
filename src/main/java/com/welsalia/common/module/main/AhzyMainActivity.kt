package com.welsalia.common.module.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.welsalia.base.util.ViewBindingUtil
import com.welsalia.common.module.base.AhzyViewModel
import toast.ToastUtils

/**
 * The app's main page: its binding inflated from the type argument; when the view model intercepts
 * back, the first press only asks and a second one within two seconds leaves.
 */
abstract class AhzyMainActivity<VB : ViewBinding, VM : AhzyViewModel> : AppCompatActivity() {
    lateinit var mViewBinding: VB
    private var lastBackPress = 0L

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun onLoadViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ViewBindingUtil.inflateBinding(this, layoutInflater, null)
        setContentView(mViewBinding.root)
        initView(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        if (onLoadViewModel().shouldInterceptBack() && now - lastBackPress > 2000) {
            lastBackPress = now
            ToastUtils.showToast(this, "再按一次退出")
            return
        }
        super.onBackPressed()
    }
}
