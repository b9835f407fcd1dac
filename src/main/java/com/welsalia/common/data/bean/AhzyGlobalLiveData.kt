package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData

/** The logged-in user, for every page that shows it; null when logged out. */
object AhzyGlobalLiveData {
    /**
     * Holds no value until the first set or post, so a read before that gives null.
     */
    val oAhzyUserLiveData = MutableLiveData<User?>()
}
