package com.welsalia.common.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.welsalia.base.util.ApkUtils
import java.io.File
import okhttp3.ResponseBody

/** Opens other apps: links, app stores, the install of a downloaded update. */
object ActivityLauncher {
    /** Opens content (a link) in another app; newTask for a caller that is not an activity. */
    fun launch(context: Context, newTask: Boolean, content: String?) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content))
        // A Context that is not an activity cannot start an activity without
        // FLAG_ACTIVITY_NEW_TASK.
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // No catch here: if no app handles the link, the exception reaches the caller. Use open to
        // get false instead.
        context.startActivity(intent)
    }

    /** This app's page in the phone's app store; false when no store answers. */
    fun openAppStore(context: Context): Boolean =
        open(context, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))

    /** The app's page in a store on the web when gotoOther, else nothing. */
    fun openOtherAppStore(context: Context, gotoOther: Boolean): Boolean = gotoOther &&
        open(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.mi.com/details?id=" + context.packageName)))

    /**
     * The result of openAppStore is dropped, so nothing happens when no store answers.
     */
    fun openUpdatePage(context: Context) {
        openAppStore(context)
    }

    /**
     * The user's "install unknown apps" setting for this app. This call exists from Android 8.0
     * (API 26).
     */
    fun isInstallPermitted(context: Context): Boolean = context.packageManager.canRequestPackageInstalls()

    /** Android 10 and later grant apps no storage permission to write; the app's own cache, where updates go, needs none. */
    fun isStoragePermitted(context: Context): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
        context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /** Writes a download to path, telling its progress (in percent) on the main thread, then installs it. */
    fun saveBody(context: Context, body: ResponseBody, path: String, progress: (Int) -> Unit) {
        // The read loop blocks the calling thread, so progress and install are posted to the main
        // thread.
        val main = Handler(Looper.getMainLooper())
        val total = body.contentLength()
        // The download goes to "$path.part" and is renamed at the end, so path only ever holds a
        // finished file.
        val part = File("$path.part")
        body.byteStream().use { input ->
            part.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                // Starts at -1 so the first percent, even 0, is reported.
                var last = -1
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    // contentLength is -1 when the size is unknown, and then percent stays 0.
                    // Example: 5 MB done of 20 MB gives 25.
                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                    // Only changes are posted, so there are at most 101 progress posts.
                    if (percent != last) {
                        last = percent
                        main.post { progress(percent) }
                    }
                }
            }
        }
        part.renameTo(File(path))
        main.post { ApkUtils.installApk(context, path) }
    }

    /**
     * Answers false instead of throwing when no activity takes the intent.
     */
    private fun open(context: Context, intent: Intent): Boolean = try {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        true
    } catch (e: Exception) {
        false
    }
}
