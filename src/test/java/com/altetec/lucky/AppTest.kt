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
        System.setProperty("lucky.server", server.url)
        com.welsalia.common.util.AdSwitchChecker.config = null
    }

    @After fun stopServer() {
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server.close()
        org.koin.core.context.stopKoin()
    }

    fun <T : Activity> launch(type: Class<T>, intent: android.content.Intent? = null): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    /** Runs the main looper until condition holds (the server answers on other threads). */
    fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }
}
