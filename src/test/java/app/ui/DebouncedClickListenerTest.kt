/*
 * Checks that a click listener with a minimum interval passes the first tap and drops a second one
 * that comes too soon.
 */
package app.ui

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DebouncedClickListenerTest : com.altetec.lucky.AppTest() {
    @Test
    fun secondTapWithinTheIntervalIsDropped() {
        var clicks = 0
        // The 60 second interval is far longer than the test runs, so the second tap always falls
        // inside it.
        val listener = DebouncedClickListener(60_000) { clicks++ }
        val view = View(RuntimeEnvironment.getApplication())
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, clicks)
    }
}
