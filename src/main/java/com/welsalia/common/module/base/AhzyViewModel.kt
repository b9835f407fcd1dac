package com.welsalia.common.module.base

import android.app.Application
import com.welsalia.base.arch.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The library's view model: one whose class has @Subscribe methods is on the EventBus while it lives. */
open class AhzyViewModel(app: Application) : BaseViewModel(app) {
    private val subscribes = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    init {
        if (subscribes) EventBus.getDefault().register(this)
    }

    /** True when the page's back press should ask before leaving. */
    open fun shouldInterceptBack(): Boolean = false

    override fun onCleared() {
        if (subscribes) EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
