/*
 * Follows the app's start. The splash shows the privacy agreement, then a three-page guide whose
 * last page hands off to HomeTabActivity, which has wheel, random and finger tabs. A second test
 * sets the build's CHANNEL metadata to test, which brings up a channel choice before the
 * agreement, and reads the chosen channel back. The third checks tab events over EventBus:
 * reselecting the shown tab posts TabSelectedEvent with its index, and ChangeTabEvent switches
 * tabs.
 */
package com.altetec.lucky

import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.FragmentTabHost
import auth.AuthTokenStore
import com.altetec.lucky.module.home.HomeTabActivity
import com.altetec.lucky.module.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Test
    fun firstStartAgreesShowsTheGuideThenHomeWithItsThreeTabs() {
        val splash = launch(SplashActivity::class.java)
        // Right after launch, the agreement is the latest dialog, and clicking tv_submit records
        // consent.
        val agreement = ShadowDialog.getLatestDialog()
        agreement.findViewById<TextView>(R.id.tv_submit).performClick()
        assertTrue(AuthTokenStore.isPrivacyPolicyAgreed(splash))
        waitFor { splash.viewPager.visibility == android.view.View.VISIBLE }
        assertEquals(3, splash.viewPager.adapter!!.count)
        splash.viewPager.currentItem = 2
        // A touch down on the last guide page starts the home activity and finishes the splash.
        splash.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HomeTabActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        // The home activity is launched with the intent the splash started.
        val home = launch(HomeTabActivity::class.java, next)
        val tabs = home.findViewById<FragmentTabHost>(R.id.tabhost)
        val titles = listOf(R.string.tab_wheel, R.string.tab_random, R.string.tab_finger).map { home.getString(it) }
        titles.forEach { assertTrue(shadowOf(tabs).getSpecByTag(it) != null) }
        // Tab specs are looked up with their title string as the tag. Clicking the third indicator
        // must select index 2 and also resume the fragment tagged with that title.
        shadowOf(shadowOf(tabs).getSpecByTag(titles[2])).indicatorAsView.performClick()
        waitFor { tabs.currentTab == 2 && home.supportFragmentManager.findFragmentByTag(titles[2])?.isResumed == true }
    }

    @Test
    fun aTestChannelBuildAsksForItsConfigBeforeTheAgreementAndTheChoiceReachesTheConfig() {
        val app = RuntimeEnvironment.getApplication()
        // Set before launch, so the splash starts with the test channel.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData =
            android.os.Bundle().apply { putString("CHANNEL", "test") }
        val splash = launch(SplashActivity::class.java)
        val config = (splash.supportFragmentManager.findFragmentByTag("bindDialog") as androidx.fragment.app.DialogFragment).requireView()
        config.findViewById<android.widget.RadioButton>(com.welsalia.common.R.id.vivoRadioButton).performClick()
        // The confirm button is found by its visible text; single fails the test if no view or
        // several views match.
        val confirm = ArrayList<android.view.View>().also { config.findViewsWithText(it, splash.getString(R.string.confirm), android.view.View.FIND_VIEWS_WITH_TEXT) }
        confirm.single().performClick()
        assertEquals("vivo", com.welsalia.common.AhzyLib.getChannelId(splash))
        // Once the channel is chosen, the agreement dialog with tv_submit is shown next.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_submit) != null)
    }

    @Test
    fun reselectingTheShownTabPostsItsEventAndAChangeTabEventSwitchesTabs() {
        val home = launch(HomeTabActivity::class.java)
        val tabs = home.findViewById<FragmentTabHost>(R.id.tabhost)
        val reselected = mutableListOf<Int>()
        val subscriber = object { @Subscribe fun on(event: event.TabSelectedEvent) { reselected += event.index } }
        EventBus.getDefault().register(subscriber)
        // The wheel tab is already shown, so this click is a reselection and posts index 0. The
        // subscriber is unregistered straight after, so later posts are not recorded.
        shadowOf(shadowOf(tabs).getSpecByTag(home.getString(R.string.tab_wheel))).indicatorAsView.performClick()
        EventBus.getDefault().unregister(subscriber)
        assertEquals(listOf(0), reselected)
        EventBus.getDefault().post(event.ChangeTabEvent(2))
        waitFor { tabs.currentTab == 2 }
    }
}
