package plugin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.welsalia.common.AhzyApplication
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.SearchAdResp
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean

/** The Alipay plugin: pays an order string; answers success, or an error code and message. */
interface AliPayPlugin {
    /**
     * Answers at once, not through a callback: success, then an error code and message.
     */
    fun pay(activity: Activity, orderBody: String): Pair<Boolean, Pair<Int, String>>
}

/** WeChat login and pay. */
interface WeChatLoginPayPlugin {
    /**
     * The app secret is needed along with the app id.
     */
    fun init(app: Application, appId: String, appSecret: String)

    /** Answers success, the token and the user's WeChat profile, or an error code and cause. */
    fun login(callback: (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit)

    /** Pays a WeChat order; answers success, or an error code and message. */
    fun pay(order: WePayOrderResp, callback: (Boolean, Int?, String?) -> Unit)
}

/** The log plugin: buffers the app's log and writes it out. */
interface LogPlugin {
    /**
     * Sets buffer size and file storage limit before logging.
     */
    fun configure(bufferSize: Int, fileMaxStorage: Int)
    suspend fun flush()
}

/** One-key phone login: answers a result code (200 for success), a verify id, a token and a message. */
interface PhoneAutoLoginPlugin {
    val userId: String?
    fun init(appKey: String?, appSecret: String?)
    /**
     * The callback gets a result code (200 for success), a verify id, a token and a message.
     */
    fun login(context: Context, callback: (Int, String?, String?, String?) -> Unit, customUi: ((Any) -> Unit)?)
}

interface QqLoginPlugin {
    fun init(appId: String)
    fun login(activity: Activity, callback: (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit)
    /**
     * Takes the host activity's results, so login's answer can reach the plugin.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}

/** The search-ad plugin. */
interface SearchAdPlugin {
    fun init(app: Application, resp: SearchAdResp)
}

interface TeenagerPlugin {
    /**
     * Takes AhzyApplication, not any Application.
     */
    fun init(app: AhzyApplication)
}

/** WeChat Work customer service. */
interface WeChatCustomerServicePlugin {
    fun initialize(appId: String, corpId: String, secret: String)
    /**
     * Suspends, and also answers through the two callbacks.
     */
    suspend fun show(context: Context, successCallback: () -> Unit, failCallback: (Throwable) -> Unit)
}
