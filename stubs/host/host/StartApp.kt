// The host's part of a start (stand-in for the Android system): launches the manifest's launcher
// activity under Robolectric with the server replacement up, follows each activity the app starts,
// and saves a PNG of each, and of the dialog it shows, into target/. Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import org.robolectric.RuntimeEnvironment
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import server.LocalServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class StartApp {
    @Test
    fun start() {
        LocalServer().use { server ->
            System.setProperty("lucky.server", server.url)
            System.setProperty("lucky.storeAdServer", server.url)
            val app = RuntimeEnvironment.getApplication()
            val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var intent: Intent? = launcher
            var shot = 0
            while (intent != null && shot < 5) {
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                // Unlike Android, whose main looper runs on its own, here it runs only when idled,
                // 30 times, before each shot is taken.
                repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
                save(activity.window.decorView, "target/start-${++shot}-${activity.javaClass.simpleName}.png")
                // A dialog is a window of its own: the one showing is saved beside its activity.
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
                    save(it.window!!.decorView, "target/start-$shot-${activity.javaClass.simpleName}-dialog.png")
                }
                intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            }
        }
    }

    private fun save(root: android.view.View, path: String) {
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        FileOutputStream(path).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved $path")
    }
}
