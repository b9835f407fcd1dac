// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): a small working
// replacement with the called members. It asks the system through the activity's result registry.
package com.hjq.permissions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

interface OnPermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)
    fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {}
}

class XXPermissions private constructor(private val activity: FragmentActivity) {
    private val permissions = mutableListOf<String>()

    fun permission(permission: String) = apply { permissions += permission }
    fun permission(permissions: List<String>) = apply { this.permissions += permissions }

    fun request(callback: OnPermissionCallback) {
        if (isGranted(activity, permissions)) return callback.onGranted(permissions.toList(), true)
        val key = "XXPermissions#" + requests.incrementAndGet()
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher.unregister()
            val granted = permissions.filter { result[it] == true || isGranted(activity, listOf(it)) }
            val denied = permissions - granted.toSet()
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty())
                callback.onDenied(denied, denied.any { !ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
        }
        launcher.launch(permissions.toTypedArray())
    }

    companion object {
        private val requests = AtomicInteger()

        @JvmStatic fun with(fragment: Fragment) = XXPermissions(fragment.requireActivity())
        @JvmStatic fun with(context: Context) = XXPermissions(context as FragmentActivity)

        @JvmStatic fun isGranted(context: Context, permissions: List<String>) =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        @JvmStatic fun startPermissionActivity(fragment: Fragment, permissions: List<String>) =
            startPermissionActivity(fragment.requireActivity(), permissions)

        /**
         * The permissions argument is ignored here and the app's details settings page always
         * opens, whereas XXPermissions picks the settings page that fits the given permissions.
         */
        @JvmStatic fun startPermissionActivity(activity: Activity, permissions: List<String>) =
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
    }
}
