package com.welsalia.common.module.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.module.base.AhzyViewModel

/** The mine page's state: the logged-in user (null when logged out) and whether a newer version waits. */
open class AhzyMineViewModel(app: Application) : AhzyViewModel(app) {
    val oUser = AhzyGlobalLiveData.oAhzyUserLiveData
    val hasNewVersion = MutableLiveData(false)

    /** Shows the stored user at once, then the server's copy of it and the update state. */
    fun refresh() {
        oUser.value = AhzyLib.getLoggedUser(app)
        execute {
            if (AhzyLib.isLoggedIn(app)) AhzyLib.loadUserInfo(app) else null
        }.onSuccess { user -> if (user != null) oUser.value = user }
        execute { AhzyLib.isUpdateTipNeeded() }.onSuccess { hasNewVersion.value = it }
    }
}
