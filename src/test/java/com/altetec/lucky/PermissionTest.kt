/*
 * Checks the permission helper on the home activity using the camera permission. A grant runs the
 * success job, and a denial runs the fail callback and shows its message. A denial without
 * rationale opens the app's settings page and calls neither callback. A permission that is already
 * held skips the explanation dialog.
 */
package com.altetec.lucky

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import com.altetec.lucky.module.home.HomeTabActivity
import com.rainy.dialog.CommonDialog
import com.welsalia.permission.PermissionHelper.requestPermissionInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionTest : AppTest() {
    private val camera = Manifest.permission.CAMERA

    /**
     * Shows the explanation dialog, then delivers the answer through onRequestPermissionsResult
     * using the request code Robolectric recorded, and expects the dialog gone afterwards. A grant
     * is also applied to the application, so a later check of the permission agrees with the
     * answer. Passing rationale as false with a denial stands for a permanent denial.
     */
    private fun request(answer: Int, rationale: Boolean = true): Pair<HomeTabActivity, MutableList<String>> {
        val home = launch(HomeTabActivity::class.java)
        val calls = mutableListOf<String>()
        home.requestPermissionInActivity(camera, "why", "no camera", fail = { calls += "fail" }) { calls += "success" }
        advance(0)
        val dialog = home.supportFragmentManager.findFragmentByTag("commonDialog") as CommonDialog
        assertTrue(dialog.isAdded)
        // Set before the result is delivered, so the rationale flag is already in place when the
        // answer is handled.
        shadowOf(home.packageManager).setShouldShowRequestPermissionRationale(camera, rationale)
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(home.application).grantPermissions(camera)
        home.onRequestPermissionsResult(shadowOf(home).lastRequestedPermission.requestCode, arrayOf(camera), intArrayOf(answer))
        advance(0)
        assertNull(home.supportFragmentManager.findFragmentByTag("commonDialog"))
        return home to calls
    }

    /**
     * Takes started activities until none are left and is true if any of them opens the
     * application details settings. Each call empties the queue, so a later check on the same
     * activity sees only newer starts.
     */
    private fun settingsOpened(home: HomeTabActivity) =
        generateSequence { shadowOf(home).nextStartedActivity }.any { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }

    @Test
    fun grantedPermissionRunsTheJobAfterItsExplanation() {
        assertEquals(listOf("success"), request(PackageManager.PERMISSION_GRANTED).second)
    }

    @Test
    fun deniedPermissionFailsWithItsMessageAndAPermanentDenialOpensSettings() {
        val (home, calls) = request(PackageManager.PERMISSION_DENIED)
        assertEquals(listOf("fail"), calls)
        assertEquals("no camera", toast())
        assertFalse(settingsOpened(home))

        val (again, againCalls) = request(PackageManager.PERMISSION_DENIED, rationale = false)
        // A permanent denial calls neither callback and opens settings instead.
        assertTrue(againCalls.isEmpty())
        assertTrue(settingsOpened(again))
    }

    @Test
    fun alreadyGrantedPermissionSkipsTheExplanation() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(camera)
        val home = launch(HomeTabActivity::class.java)
        var ran = false
        home.requestPermissionInActivity(camera, "why", "no camera") { ran = true }
        advance(0)
        // With the permission already granted, the job has run after a single advance and no
        // commonDialog fragment was added.
        assertTrue(ran)
        assertFalse(home.supportFragmentManager.findFragmentByTag("commonDialog") != null)
    }
}
