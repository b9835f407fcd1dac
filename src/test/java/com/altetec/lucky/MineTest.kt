/*
 * Exercises the mine page that opens from the wheel tab's top bar. Each test calls the page's
 * click handlers directly, then checks the bindings, toasts, started pages, the clipboard and the
 * calls recorded on `server`. Every test reaches the page through `mine()`, so the wheel tab has
 * to stay the first home tab. Version checks, profile refreshes and uploads finish after the click
 * returns, so later checks go through `waitFor` instead of asserting at once.
 */
package com.altetec.lucky

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.altetec.lucky.module.mine.InfoFragment
import com.altetec.lucky.module.mine.ManagerFragment
import com.altetec.lucky.module.mine.MineFragment
import com.altetec.lucky.module.mine.MyFeedbackFragment
import com.altetec.lucky.module.wheel.WheelTabFragment
import com.altetec.lucky.module.wheel.dialog.CommDialog
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.update.UpdateDialog
import com.welsalia.common.module.web.WebPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineTest : AppTest() {
    /**
     * Opens home tab 0 and clicks the top-bar view whose id matches the root of a freshly inflated
     * widget_image layout. The inflated view is used only to learn that id. The page the click
     * opened is then returned as a MineFragment.
     */
    private fun mine(): MineFragment {
        val tab = homeTab<WheelTabFragment>(0)
        tab.topBar!!.findViewById<View>(android.view.View.inflate(tab.context, R.layout.widget_image, null).id).performClick()
        return page()
    }

    /**
     * Gathers the text of every TextView below a view, depth first in child order. Other leaf
     * views add nothing, so a group with no text views gives an empty list.
     */
    private fun text(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { text(view.getChildAt(it)) } else emptyList()

    @Test
    fun mineShowsTheVersionAndTheLoggedOutHeaderThenTheUser() {
        val mine = mine()
        // The version label is filled in asynchronously, so the header texts are read only after
        // it shows v1.0.
        waitFor { mine.viewBinding.mineErsion.text == "v1.0" }
        assertTrue(text(mine.viewBinding.root).contains("立即登录"))
        mine.onWeChatLoginClick(View(mine.context))
        assertEquals("com.altetec.lucky.module.login.LoginActivity", startedPage())
        // Logging in does not change the header on its own. `refresh` must run on the view model
        // before the user name and expiry text appear.
        loginAs(vip = true)
        mine.getViewModel().refresh()
        waitFor { text(mine.viewBinding.root).containsAll(listOf("测试用户", "（2099-12-31 到期）")) }
    }

    @Test
    fun policyPagesOpenOnTheServerAndContactCopiesTheEmail() {
        val mine = mine()
        mine.onPrivacyClick(View(mine.context))
        val web = page<WebPageFragment>()
        // The URL is the server base URL followed by policy/privacy.html, and it reaches the web
        // page through its arguments under KEY_URL.
        assertEquals(server.url + "policy/privacy.html", web.requireArguments().getString(WebPageFragment.KEY_URL))
        mine.onCopyEmailClick(View(mine.context))
        val clipboard = mine.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first item of the primary clip must equal the store type's email exactly.
        assertEquals(mine.storeType.email, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun feedbackChecksItsFieldsThenReachesTheServerAndCloses() {
        val mine = mine()
        mine.onFeedbackClick(View(mine.context))
        val feedback = page<MyFeedbackFragment>()
        val vm = feedback.getViewModel()
        // This first submit has empty content, so it fails on the content check before contact is
        // looked at.
        vm.submit(View(feedback.context))
        assertEquals("您的心思我猜不到哦，请直接吩咐吧~", toast())
        vm.content.value = "转盘可以加音效吗"
        // Twenty-one characters is rejected with the contact toast. The eleven-digit number used
        // next passes.
        vm.contact.value = "1".repeat(21)
        vm.submit(View(feedback.context))
        assertEquals("请正确填写联系方式~", toast())
        vm.contact.value = "13800000000"
        vm.submit(View(feedback.context))
        // On success the feedback activity finishes. Exactly one body went to api/feedback and it
        // holds the content; a statistics upload that mentions feedback follows separately.
        waitFor { feedback.requireActivity().isFinishing }
        assertTrue(server.bodies["api/feedback"]!!.single().contains("转盘可以加音效吗"))
        waitFor { server.bodies["api/statistics"]?.any { it.contains("feedback") } == true }
    }

    @Test
    fun withoutANewerVersionTheUpdateCheckSaysSo() {
        val mine = mine()
        // Both conditions are awaited so the click comes after the update request has answered and
        // the view model knows there is no newer version.
        waitFor { mine.getViewModel().hasNewVersion.value == false && server.requests.contains("GET api/update") }
        mine.onCheckUpdateClick(View(mine.context))
        assertEquals("当前已是最新版本", toast())
    }

    /**
     * Runs the shared update flow without changing any server switch.
     */
    @Test
    fun aNewerVersionIsOfferedInTheUpdateDialog() = confirmTheUpdateAndSeeItInstalled()

    @Test
    fun withoutTheDownloadSwitchTheUpdateIsDownloadedOnceInstallsArePermitted() {
        // Here the server's install-package switch is off and the package manager allows install
        // requests. The same flow must still end in a downloaded package and an install intent.
        server.installPackageSwitch = false
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().packageManager).setCanRequestPackageInstalls(true)
        confirmTheUpdateAndSeeItInstalled()
    }

    /**
     * Sets the server's latestVersion to 2 and waits for the view model to flag a new version,
     * then confirms the UpdateDialog. It expects an install intent with the package-archive MIME
     * type and a 1024-byte file named 2.apk. The file sits in the external cache directory, or in
     * cacheDir when that is null; its name follows the version set here.
     */
    private fun confirmTheUpdateAndSeeItInstalled() {
        server.latestVersion = 2
        val mine = mine()
        waitFor { mine.getViewModel().hasNewVersion.value == true }
        mine.onCheckUpdateClick(View(mine.context))
        waitFor { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        // The cancel button is visible, so this update can be declined.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(com.welsalia.common.R.id.updateCancel).visibility)
        dialog.findViewById<View>(com.welsalia.common.R.id.updateConfirm).performClick()
        val shadowApp = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
        var install: android.content.Intent? = null
        // The download finishes after the confirm click, so the started intent is polled; the
        // lambda keeps it so it can be checked afterwards.
        waitFor { install = shadowApp.nextStartedActivity; install != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertTrue(java.io.File(RuntimeEnvironment.getApplication().externalCacheDir ?: RuntimeEnvironment.getApplication().cacheDir, "2.apk").length() == 1024L)
    }

    @Test
    fun unregisterCancelsTheAccountOnTheServerAndLogsOut() {
        AhzyLib.commonConfig.isDeviceNumLoginSupported()
        // Logs in with the device number and blocks until that finishes, so there is an account to
        // cancel. The callback's three arguments are ignored.
        kotlinx.coroutines.runBlocking { AhzyLib.deviceNumLogin { _, _, _ -> } }
        assertTrue(AhzyLib.isLoggedIn(RuntimeEnvironment.getApplication()))
        val mine = mine()
        mine.onAccountSettingClick(View(mine.context))
        val info = page<InfoFragment>()
        info.getViewModel().onUnregisterClick(View(info.context))
        // Unregistering asks for confirmation in a CommDialog child fragment. Confirming must send
        // POST api/user/cancel, finish the activity and leave the app logged out.
        waitFor { info.childFragmentManager.fragments.any { it is CommDialog } }
        (info.childFragmentManager.fragments.first { it is CommDialog } as CommDialog).onConfirmClick(View(info.context))
        waitFor { info.requireActivity().isFinishing }
        assertTrue(server.requests.contains("POST api/user/cancel"))
        assertFalse(AhzyLib.isLoggedIn(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun theManagerLogsOutAndCloses() {
        // Logs in as a non-VIP user so there is a session for the manager page to end.
        loginAs(vip = false)
        val mine = mine()
        mine.openManager(View(mine.context))
        val manager = page<ManagerFragment>()
        manager.getViewModel().showLogoutDialog(View(manager.context))
        waitFor { manager.childFragmentManager.fragments.any { it is CommDialog } }
        (manager.childFragmentManager.fragments.first { it is CommDialog } as CommDialog).onConfirmClick(View(manager.context))
        waitFor { manager.requireActivity().isFinishing }
        assertFalse(AhzyLib.isLoggedIn(RuntimeEnvironment.getApplication()))
    }
}
