package com.altetec.lucky

import android.content.pm.ApplicationInfo
import app.koin.ViewModelModule
import app.net.NetModule
import com.welsalia.common.AhzyApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class App : AhzyApplication() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@App)
            modules(ViewModelModule.module, NetModule.module)
        }
    }

    override fun getAppId() = "lucky"

    override fun getAppKey() = "lucky"

    @Suppress("DEPRECATION")
    override fun getVersionCode() = packageManager.getPackageInfo(packageName, 0).versionCode

    override fun getPacketSha() = packageName

    override fun isDebug() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
