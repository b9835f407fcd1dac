/*
 * Adds page state on top of AhzyVipViewModel: the agreement flag, the chosen pay channel with
 * wepaySelected mirroring it, and a data-binding adapter that formats a good's validity text.
 * Selecting a channel writes both payChannel and wepaySelected, and isWepay reads the channel
 * back.
 */
package com.altetec.lucky.module.mine.vip

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

class Vip2ViewModel(app: Application): AhzyVipViewModel(app) {

    val extras = VipMarker()

    //用户协议按钮
    val agreed = MutableLiveData(false)



    /**
     * Each selector sets payChannel and keeps wepaySelected matching it. wepaySelected starts as
     * true before any selection is made.
     */
    fun selectAlipay(view: View) {

        payChannel.value = PayChannel.ALIPAY
        wepaySelected.value = false
    }
    fun selectWepay(view: View) {
        payChannel.value = PayChannel.WEPAY
        wepaySelected.value = true
    }


    fun toggleAgreed(view: View) {
        agreed.value = !agreed.value!!
    }

    companion object {

        /**
         * Runs when either attribute is set, and a null goodInfo leaves the text unchanged. dayNum
         * 1 shows a 24-hour text, exactly 36135 shows a fixed text, any other value shows its day
         * count (30 becomes 30 days), and a null dayNum clears the text.
         */
        @BindingAdapter(value = ["bindGoodValidity", "bindSymbol"], requireAll = false)
        @JvmStatic
        fun bindValidity(
            textView: TextView,
            goodInfo: GoodInfo?,
            symbol: String?
        ) {
            if (goodInfo == null) return
            symbol?.length
            val dayNum = goodInfo.dayNum
            val displayText = if (dayNum != null) {
                val dayCount: Int = dayNum.toInt()
                when (dayCount) {
                    1 -> "生效时长24小时"
                    36135 -> "本账号永久有效"
                    else -> "生效时长${dayCount}天"
                }
            } else {
                ""
            }
            textView.text = displayText
        }
    }

    //微信选择
    val wepaySelected = MutableLiveData(true)
  val  isWepay:Boolean   get() =  payChannel.value == PayChannel.WEPAY
}
