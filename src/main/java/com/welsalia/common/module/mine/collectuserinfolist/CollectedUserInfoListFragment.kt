package com.welsalia.common.module.mine.collectuserinfolist

import android.os.Bundle
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.welsalia.base.util.ActivityStarter
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.AhzyLib

/** What the app has collected about its user: the account and the device. */
class CollectedUserInfoListFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val user = AhzyLib.getLoggedUser(context)
        return TextView(context).apply {
            setPadding(32, 32, 32, 32)
            text = listOf(
                "用户ID：" + (user?.id ?: "未登录"),
                "昵称：" + (user?.nickName ?: ""),
                "设备标识：" + DeviceIdUtil.getDeviceId(context),
                "设备型号：" + Build.MODEL,
                "系统版本：Android " + Build.VERSION.RELEASE
            ).joinToString("\n")
        }
    }

    companion object {
        fun start(fragment: Fragment) = ActivityStarter.from(fragment).startFragment(CollectedUserInfoListFragment::class.java)
    }
}
