package com.altetec.lucky

import android.app.Activity
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import server.LocalServer

/** A test of the app against the server replacement; activities it builds are destroyed after it. */
abstract class AppTest {
    lateinit var server: LocalServer
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before fun startServer() {
        server = LocalServer()
        // The app reads these for its server addresses, so they must be set before anything is
        // launched.
        System.setProperty("lucky.server", server.url)
        System.setProperty("lucky.storeAdServer", server.url)
        // The app's process-wide state outlives a test under Robolectric: start each one afresh.
        com.welsalia.common.util.AdSwitchChecker.config = null
        com.welsalia.common.AhzyLib.updateInfo = null
        com.welsalia.common.AhzyLib.commonConfig = com.welsalia.common.AhzyConfig()
        com.welsalia.common.AhzyLib.storeAdvertisingPlugin = null
        com.welsalia.common.AhzyLib.gravityEnginePlugin = null
        app.net.NetConstants.commonParams.clear()
        standin.PayService.paid = false
        // FileProvider keeps path strategies in a static map; a new test must not reuse them.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    @After fun stopServer() {
        // An activity that is already finished may throw; the rest are still torn down.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server.close()
        // Koin starts again with the next application, and ConfigManager sees the new one and
        // rebuilds.
        org.koin.core.context.stopKoin()
    }

    fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T = controller(type, intent).get()

    /** An activity built and shown, through its controller (to save or recreate it). */
    fun <T : Activity> controller(type: Class<T>, intent: android.content.Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup()

    /** The activity the app asked to start last, built and shown. */
    fun startedActivity(): Activity {
        // Reading nextStartedActivity removes it, so each start is seen once.
        val intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no activity started")
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** The fragment a FragmentHostActivity shows. */
    @Suppress("UNCHECKED_CAST")
    fun <F : androidx.fragment.app.Fragment> page(): F =
        (startedActivity() as com.welsalia.base.arch.FragmentHostActivity).fragment as F

    /** Lets delayed work on the main thread run (spins, animations). */
    fun advance(millis: Long) = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))

    /** The shown tab page of the home screen (0 wheel, 1 random, 2 finger). */
    fun <F : androidx.fragment.app.Fragment> homeTab(index: Int): F = homeTab(launch(com.altetec.lucky.module.home.HomeTabActivity::class.java), index)

    @Suppress("UNCHECKED_CAST")
    fun <F : androidx.fragment.app.Fragment> homeTab(home: Activity, index: Int): F {
        home.findViewById<androidx.fragment.app.FragmentTabHost>(R.id.tabhost).currentTab = index
        // Tab tags are the titles, in the order TabHostHelper adds them.
        val tag = home.getString(listOf(R.string.tab_wheel, R.string.tab_random, R.string.tab_finger)[index])
        val fragments = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // The fragment is added and resumed in later looper passes.
        waitFor { fragments.findFragmentByTag(tag)?.isResumed == true }
        return fragments.findFragmentByTag(tag) as F
    }

    /** The toast shown last. */
    fun toast(): String? = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()

    /** The class of the page the app asked to start last (a fragment page's fragment). */
    fun startedPage(): String? = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        ?.let { it.getStringExtra("fragment") ?: it.component?.className }

    /** A tap on the dimmed area just above a dialog's box, delivered the way the system does (window coordinates). */
    fun tapAbove(dialog: com.altetec.lucky.module.base.BaseDialogFragment2<*>) {
        // The root's first child is the dialog's box; this is its top edge in window coordinates.
        val at = IntArray(2).also { (dialog.mViewBinding.root as android.view.ViewGroup).getChildAt(0).getLocationInWindow(it) }
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)
            .forEach { dialog.dialog!!.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, 20f, at[1] - 40f, 0)) }
    }

    /** A logged-in VIP (or not) as the server would have returned. */
    fun loginAs(vip: Boolean) = auth.AuthTokenStore.save(
        org.robolectric.RuntimeEnvironment.getApplication(),
        com.welsalia.common.data.bean.User(id = 7, packetId = 7, nickName = "测试用户", mStatus = vip, expireTime = if (vip) "2099-12-31" else null),
        com.welsalia.common.data.bean.AuthTokenInfo("t", "r", "Bearer", Long.MAX_VALUE)
    )

    /** Runs the main looper until condition holds (the server answers on other threads). */
    fun waitFor(condition: () -> Boolean) {
        // Up to 400 rounds: about 8 s of main-looper time plus 8 s of real sleep.
        repeat(400) {
            advance(20)
            if (condition()) return
            // The server answers on its own threads, which need real time.
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }
}
