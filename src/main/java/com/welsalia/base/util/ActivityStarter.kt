package com.welsalia.base.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welsalia.base.arch.FragmentHostActivity

/** Starts an activity, or a fragment as a page of its own, from a fragment, an activity or a context. */
class ActivityStarter private constructor(private val from: Any) {
    private val extras = Bundle()
    private var flags = 0
    private var requestCode: Int? = null

    fun putExtra(key: String, value: Boolean) = apply { extras.putBoolean(key, value) }
    fun withData(key: String, value: String?) = apply { extras.putString(key, value) }
    fun requestCode(code: Int) = apply { requestCode = code }
    fun addFlags(flags: Int) = apply { this.flags = this.flags or flags }

    private val context: Context
        get() = when (from) {
            is Fragment -> from.requireContext()
            is Context -> from
            else -> throw IllegalArgumentException("cannot start from $from")
        }

    fun startActivity(activityClass: Class<out Activity>) =
        start(Intent(context, activityClass).putExtras(extras))

    fun startFragment(fragmentClass: Class<out Fragment>) =
        start(Intent(context, FragmentHostActivity::class.java)
            .putExtra(FragmentHostActivity.EXTRA_FRAGMENT, fragmentClass.name)
            .putExtra(FragmentHostActivity.EXTRA_ARGUMENTS, extras))

    private fun start(intent: Intent) {
        intent.addFlags(flags)
        val code = requestCode
        when {
            code != null && from is Fragment -> from.startActivityForResult(intent, code)
            code != null && from is Activity -> from.startActivityForResult(intent, code)
            from is Activity || from is Fragment -> context.startActivity(intent)
            else -> context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    companion object {
        fun from(any: Any) = ActivityStarter(any)
    }
}
