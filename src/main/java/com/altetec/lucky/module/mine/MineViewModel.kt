package com.altetec.lucky.module.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.module.mine.AhzyMineViewModel

/**我的页面的ViewModel*/
class MineViewModel(app: Application) : AhzyMineViewModel(app) {
    //设置当前的版本号
    val versionName = MutableLiveData<String>(
        app.getPackageManager().getPackageInfo(app.packageName, 0).versionName
    )
}
