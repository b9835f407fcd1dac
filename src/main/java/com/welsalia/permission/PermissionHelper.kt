/*
 * Wraps XXPermissions runtime permission requests for fragments and activities, and shows an
 * explanatory dialog at the top of the screen while each request runs. Each of the four extension
 * functions first calls the matching show-dialog method, which stores the dialog in the shared
 * currentDialog, and then starts the request with one of the four callback classes. Every callback
 * method dismisses and clears that shared dialog before it chooses success, fail with a toast, or
 * the permanent-denial path. The dialog has to be shown before the request starts so that the
 * callback can find it and dismiss it.
 */
package com.welsalia.permission

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.setPadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.AhzyLib
import com.rainy.dialog.CommonDialog
import com.rainy.dialog.commonDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import toast.ToastUtils

/**
 * Its only state is currentDialog, which lives for the whole process because it belongs to a
 * Kotlin object and is shared by every request.
 */
object PermissionHelper {

    /**
     * Set only by the two show-dialog methods and reset to null by every callback method. It is
     * not set when all the requested permissions are already granted, because no dialog is shown
     * then.
     */
    private var currentDialog: CommonDialog? = null

    /**
     * Single-permission form for a fragment. The permission is wrapped in a one-element list for
     * the granted check, and success runs only when the library reports it granted.
     */
    fun Fragment.requestPermissionInFragment(
        permission: String,
        description: String,
        failMsg: String,
        fail: (() -> Unit)? = null,
        doNotAskAgainCallback: (() -> Boolean)? = null,
        success: () -> Unit
    ) {
        // This call must come before the request so the dialog is already held in currentDialog
        // when the callback dismisses it.
        showPermissionDialogForFragment(this, listOf(permission), description)
        XXPermissions.with(this)
            .permission(permission)
            .request(SinglePermissionFragmentCallback(fail, this, failMsg, success, doNotAskAgainCallback))
    }

    /**
     * Activity counterpart of requestPermissionInFragment, with the same dialog-then-request
     * order.
     */
    fun FragmentActivity.requestPermissionInActivity(
        permission: String,
        description: String,
        failMsg: String,
        fail: (() -> Unit)? = null,
        doNotAskAgainCallback: (() -> Boolean)? = null,
        success: () -> Unit
    ) {
        showPermissionDialogForActivity(this, listOf(permission), description)
        XXPermissions.with(this)
            .permission(permission)
            .request(SinglePermissionActivityCallback(fail, this, failMsg, success, doNotAskAgainCallback))
    }

    /**
     * Multi-permission form. Success needs every permission in the list, because a partial grant
     * reaches onGranted with allGranted false and is treated as a failure.
     */
    fun Fragment.requestPermissionsInFragment(
        permissions: List<String>,
        description: String,
        failMsg: String,
        fail: (() -> Unit)? = null,
        doNotAskAgainCallback: (() -> Boolean)? = null,
        success: () -> Unit
    ) {
        showPermissionDialogForFragment(this, permissions, description)
        XXPermissions.with(this)
            .permission(permissions)
            .request(MultiPermissionFragmentCallback(fail, this, failMsg, success, doNotAskAgainCallback))
    }

    /**
     * Activity counterpart of requestPermissionsInFragment.
     */
    fun FragmentActivity.requestPermissionsInActivity(
        permissions: List<String>,
        description: String,
        failMsg: String,
        fail: (() -> Unit)? = null,
        doNotAskAgainCallback: (() -> Boolean)? = null,
        success: () -> Unit
    ) {
        showPermissionDialogForActivity(this, permissions, description)
        XXPermissions.with(this)
            .permission(permissions)
            .request(MultiPermissionActivityCallback(fail, this, failMsg, success, doNotAskAgainCallback))
    }

    // Shows the description at the top of the screen while the permissions are requested; skipped when all are already granted.
    fun showPermissionDialogForFragment(fragment: Fragment, permissions: List<String>, description: String) {
        // Checks the whole list, so the dialog appears if even one permission is still missing.
        if (XXPermissions.isGranted(fragment.requireContext(), permissions))
            return
        AhzyLib.pauseBackgroundSplashAd()
        val dialog = commonDialog {
            gravity(Gravity.TOP)
            // Not cancelable, so the dialog stays up until a callback dismisses it.
            cancelable(false)
            widthPercentage = 0.9f
            customView(TextView(fragment.requireContext()).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundColor(Color.WHITE)
                // The core-ktx setPadding(size) overload applies 60 px to all four sides.
                setPadding(60)
                text = description
                setTextColor(Color.BLACK)
                textSize = 16f
            }) { }
        }
        // Stored before show so the callbacks can dismiss this instance. Any reference kept from
        // an earlier call is overwritten.
        currentDialog = dialog
        dialog?.show(fragment)
    }

    /**
     * Same dialog as the fragment version, but it checks, builds and shows with the activity as
     * context and host.
     */
    fun showPermissionDialogForActivity(
        fragmentActivity: FragmentActivity,
        permissions: List<String>,
        description: String
    ) {
        if (XXPermissions.isGranted(fragmentActivity, permissions))
            return
        AhzyLib.pauseBackgroundSplashAd()
        val dialog = commonDialog {
            gravity(Gravity.TOP)
            cancelable(false)
            widthPercentage = 0.9f
            customView(TextView(fragmentActivity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundColor(Color.WHITE)
                setPadding(60)
                text = description
                setTextColor(Color.BLACK)
                textSize = 16f
            }) { }
        }
        currentDialog = dialog
        dialog?.show(fragmentActivity)
    }

    /**
     * Handles the result of a single-permission request from a fragment. The other three callback
     * classes repeat this logic and differ only in the host used for toasts and for the settings
     * screen.
     */
    class SinglePermissionFragmentCallback(
        private val fail: (() -> Unit)?,
        private val fragment: Fragment,
        private val failMsg: String,
        private val success: () -> Unit,
        private val doNotAskAgainCallback: (() -> Boolean)?
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            // Clearing the field after dismissing stops a later callback from dismissing the same
            // dialog again.
            currentDialog?.dismissAllowingStateLoss()
            currentDialog = null
            // With only one permission requested, a false allGranted is reported as a failure
            // through fail and failMsg.
            if (!allGranted) {
                fail?.invoke()
                ToastUtils.showToast(fragment, failMsg)
                return
            }
            success()
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            currentDialog?.dismissAllowingStateLoss()
            currentDialog = null
            // doNotAskAgain means the system will no longer prompt. If doNotAskAgainCallback
            // returns true, it takes over and both the toast and the settings screen are skipped.
            // A false result or a null callback falls through, and fail is never invoked on this
            // path.
            if (doNotAskAgain) {
                if (doNotAskAgainCallback?.invoke() == true)
                    return
                ToastUtils.showToast(fragment, "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650")
                // Opens the permission settings screen for the denied permissions so the user can
                // grant them by hand.
                XXPermissions.startPermissionActivity(fragment, permissions)
            } else {
                // Ordinary denial: fail runs first, then failMsg is toasted.
                fail?.invoke()
                ToastUtils.showToast(fragment, failMsg)
            }
        }
    }

    /**
     * Multi-permission callback for a fragment. Its logic is identical to the single-permission
     * one.
     */
    class MultiPermissionFragmentCallback(
        private val fail: (() -> Unit)?,
        private val fragment: Fragment,
        private val failMsg: String,
        private val success: () -> Unit,
        private val doNotAskAgainCallback: (() -> Boolean)?
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            currentDialog?.dismissAllowingStateLoss()
            currentDialog = null
            // Example: asking for camera and microphone when only camera is granted gives
            // allGranted false, so fail and the toast run instead of success.
            if (!allGranted) {
                fail?.invoke()
                ToastUtils.showToast(fragment, failMsg)
                return
            }
            success()
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            currentDialog?.dismissAllowingStateLoss()
            currentDialog = null
            if (doNotAskAgain) {
                // Returning true from the callback suppresses the default toast and settings
                // screen.
                if (doNotAskAgainCallback?.invoke() == true)
                    return
                ToastUtils.showToast(fragment, "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650")
                XXPermissions.startPermissionActivity(fragment, permissions)
            } else {
                fail?.invoke()
                ToastUtils.showToast(fragment, failMsg)
            }
        }
    }

    /**
     * Activity counterpart of SinglePermissionFragmentCallback. Toasts and the settings screen use
     * the activity.
     */
    class SinglePermissionActivityCallback(
        private val fail: (() -> Unit)?,
        private val activity: FragmentActivity,
        private val failMsg: String,
        private val success: () -> Unit,
        private val doNotAskAgainCallback: (() -> Boolean)?
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            currentDialog?.dismissAllowingStateLoss()
            currentDialog = null
            if (!allGranted) {
                fail?.invoke()
                ToastUtils.showToast(activity, failMsg)
                return
            }
            success()
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            currentDialog?.dismissAllowingStateLoss()
            currentDialog = null
            // Permanent denial follows the same order: the override callback first, then the
            // toast, then the settings screen.
            if (doNotAskAgain) {
                if (doNotAskAgainCallback?.invoke() == true)
                    return
                ToastUtils.showToast(activity, "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650")
                XXPermissions.startPermissionActivity(activity, permissions)
            } else {
                fail?.invoke()
                ToastUtils.showToast(activity, failMsg)
            }
        }
    }

    /**
     * Activity counterpart of MultiPermissionFragmentCallback.
     */
    class MultiPermissionActivityCallback(
        private val fail: (() -> Unit)?,
        private val activity: FragmentActivity,
        private val failMsg: String,
        private val success: () -> Unit,
        private val doNotAskAgainCallback: (() -> Boolean)?
    ) : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            currentDialog?.dismissAllowingStateLoss()
            currentDialog = null
            // A partial grant of the list lands here and is reported as a failure rather than as
            // success.
            if (!allGranted) {
                fail?.invoke()
                ToastUtils.showToast(activity, failMsg)
                return
            }
            success()
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            currentDialog?.dismissAllowingStateLoss()
            currentDialog = null
            if (doNotAskAgain) {
                // A true result ends handling here, so neither fail nor the settings screen runs.
                if (doNotAskAgainCallback?.invoke() == true)
                    return
                ToastUtils.showToast(activity, "\u88ab\u6c38\u4e45\u62d2\u7edd\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u6388\u4e88\u6743\u9650")
                XXPermissions.startPermissionActivity(activity, permissions)
            } else {
                fail?.invoke()
                ToastUtils.showToast(activity, failMsg)
            }
        }
    }
}
