// Stand-ins for the sign-in SDKs (WeChat, QQ, one-key phone login), which are not rebuilt: each answers
// as the service would for one local test account.
package standin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import plugin.WeChatLoginPayPlugin
import plugin.PhoneAutoLoginPlugin
import plugin.QqLoginPlugin

object WeChatStandIn : WeChatLoginPayPlugin {
    override fun init(app: Application, appId: String, appSecret: String) {}

    override fun login(callback: (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit) =
        callback(true, WxTokenBean("wx-test-openid", "wx-test-token") to WxUserInfoBean("微信用户", null), null, null)

    override fun pay(order: WePayOrderResp, callback: (Boolean, Int?, String?) -> Unit) = weChatPay(order, callback)
}

object QqStandIn : QqLoginPlugin {
    private var appId = ""

    override fun init(appId: String) {
        this.appId = appId
    }

    override fun login(activity: Activity, callback: (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit) =
        callback(true, QqLoginInfoBean("qq-test-openid", "QQ用户", null, "qq-test-token", appId, "qq-test-unionid"), null, null)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}

object OneKeyLoginStandIn : PhoneAutoLoginPlugin {
    override val userId: String = "one-key-test-user"

    override fun init(appKey: String?, appSecret: String?) {}

    override fun login(context: Context, callback: (Int, String?, String?, String?) -> Unit, customUi: ((Any) -> Unit)?) =
        callback(200, "13800000000", "one-key-test-token", null)
}
