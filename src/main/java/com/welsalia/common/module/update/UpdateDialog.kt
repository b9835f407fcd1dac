/*
 * Shows a non-cancelable update prompt whose layout, top image and confirm background may be
 * overridden by AhzyLib.commonConfig. On confirm, it either downloads the APK from downloadUrl
 * into a cache file named by versionCode or first passes the install and storage permission
 * checks. With no URL, it opens the update page instead. The download runs on the IO dispatcher,
 * shows its percentage on the confirm button and disables both buttons while running. If the
 * download fails, the URL is cleared and checkAndUpdate reruns on the main thread, so the flow
 * falls back to the update page.
 */
package com.welsalia.common.module.update

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.welsalia.base.util.ApkUtils
import com.welsalia.common.AhzyConfig
import com.welsalia.common.AhzyLib
import com.welsalia.common.R
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.ActivityLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.koin.java.KoinJavaComponent
import java.io.File

class UpdateDialog(
    context: Context,
    content: String?,
    private val versionCode: Int,
    private val forceUpdate: Boolean = false,
    private var useDownloadUrl: Boolean = false,
    private var downloadUrl: String? = null,
) : Dialog(context, R.style.mydialog), View.OnClickListener {
    private lateinit var updateCancel: TextView
    private lateinit var updateConfirm: TextView

    init {
        val config: AhzyConfig = AhzyLib.commonConfig
        // A replacement layout must still contain the view ids looked up below, because
        // findViewById is applied to them.
        setContentView(config.getUpdateLayout() ?: R.layout.dialog_update)
        config.getUpdateTopImage()?.apply {
            findViewById<ImageView>(R.id.topImage).setImageResource(this)
        }
        findViewById<TextView>(R.id.updateContent).text = content
        updateCancel = findViewById(R.id.updateCancel)
        updateConfirm = findViewById(R.id.updateConfirm)

        config.getUpdateConfirmBackground()?.apply {
            updateConfirm.background = AppCompatResources.getDrawable(context, this)
        }

        updateCancel.setOnClickListener(this)
        updateConfirm.setOnClickListener(this)
        // Combined with setCancelable(false), a forced update leaves confirm as the only way out
        // of the dialog.
        if (forceUpdate) {
            updateCancel.visibility = View.GONE
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.updateCancel -> dismiss()
            R.id.updateConfirm -> {
                // The direct-download path skips the permission checks that checkAndUpdate
                // performs.
                if (useDownloadUrl && !downloadUrl.isNullOrEmpty()) {
                    // Buttons are disabled only when a download actually starts; installing an
                    // existing file leaves them enabled.
                    if (downloadApk()) {
                        updateCancel.isEnabled = false
                        updateConfirm.isEnabled = false
                    }
                } else {
                    checkAndUpdate()
                }
            }
        }
    }

    private fun checkAndUpdate() {
        // If either permission check fails, this method does nothing further.
        if (ActivityLauncher.isInstallPermitted(context)) {
            if (ActivityLauncher.isStoragePermitted(context)) {
                if (downloadUrl.isNullOrEmpty()) {
                    ActivityLauncher.openUpdatePage(context)
                } else {
                    if (downloadApk()) {
                        updateCancel.isEnabled = false
                        updateConfirm.isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * @return true 表示已开始下载，false 表示安装包已存在并直接安装
     */
    private fun downloadApk(): Boolean {
        // For versionCode 120 the path is "<externalCacheDir>/120.apk", falling back to the
        // internal cache dir when no external cache is available.
        val apkPath =
            (context.externalCacheDir?.path ?: context.cacheDir.path) + '/' + versionCode + ".apk"
        // Any existing file at this path is treated as a complete package and installed without
        // downloading.
        if (File(apkPath).exists()) {
            ApkUtils.installApk(context, apkPath)
            return false
        }
        MainScope().launch(Dispatchers.IO) {
            val body: ResponseBody? = try {
                // Any exception during the request yields a null body and is handled like a failed
                // download.
                KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.download(downloadUrl!!)
            } catch (e: Exception) {
                null
            }
            if (body != null) {
                // Each progress value replaces the confirm text, so 42 shows as "42%".
                ActivityLauncher.saveBody(
                    context,
                    body,
                    apkPath
                ) { progress ->
                    updateConfirm.text = "$progress%"
                }
            } else {
                // 下载失败时放弃下载地址，回退到其他更新方式
                useDownloadUrl = false
                downloadUrl = null
                // checkAndUpdate runs on the main thread; with downloadUrl now null it reaches
                // openUpdatePage once permissions pass, not another download.
                withContext(Dispatchers.Main) {
                    checkAndUpdate()
                }
            }
        }
        // True tells the caller to disable both buttons while the download runs.
        return true
    }
}
