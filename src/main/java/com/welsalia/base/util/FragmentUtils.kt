package com.welsalia.base.util

import androidx.fragment.app.Fragment

/** Closes the page that a fragment stands on. */
object FragmentUtils {
    fun finish(fragment: Fragment) {
        fragment.activity?.finish()
    }
}
