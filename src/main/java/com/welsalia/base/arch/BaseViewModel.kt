package com.welsalia.base.arch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welsalia.base.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope

/** View model with a page state and blocks run in its scope. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val app: Application = application

    val pageState = MutableLiveData<PageState2>()

    open fun isLoadingEnabled(): Boolean = false

    fun <T> execute(block: suspend CoroutineScope.() -> T): Coroutine<T> = Coroutine(viewModelScope, block)
}
