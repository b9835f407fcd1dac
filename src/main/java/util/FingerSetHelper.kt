package util

import android.app.Application
import androidx.fragment.app.Fragment
import com.altetec.lucky.module.mine.vip.Vip2Fragment
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.AdSwitchChecker
import org.koin.java.KoinJavaComponent

/** The VIP gate: whether the user is VIP, and the way to the VIP page for one who is not. */
object FingerSetHelper {
    /**
     * Asked each time, so a login or purchase counts from the next check on.
     */
    val isVip: Boolean get() = AhzyLib.isMember(KoinJavaComponent.get(Application::class.java))

    /** True while the app is under audit: the VIP purchase and the login stay hidden. */
    fun isEnabled(): Boolean = AdSwitchChecker.isAuditMode()

    /** Opens the VIP page unless the user is VIP; true when it did, so the caller stops there. */
    fun showVip(fragment: Fragment): Boolean {
        // A VIP gets false and the caller carries on.
        if (isVip) return false
        Vip2Fragment.start(fragment)
        return true
    }
}
