package com.welsalia.common.module.mine.vip

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.module.base.AhzyViewModel

/** The VIP page's state: the goods on sale, the chosen one and the pay channel. */
open class AhzyVipViewModel(app: Application) : AhzyViewModel(app) {
    /** A good in the list, and whether it is the chosen one. */
    class VipGood(val goodInfo: GoodInfo) {
        val sel = ObservableBoolean(false)
    }

    val goods = MutableLiveData<List<VipGood>>(emptyList())
    val selectedGood = MutableLiveData<VipGood?>()
    val payChannel = MutableLiveData(PayChannel.WEPAY)

    /** Loads the goods from the server; the first one is chosen. */
    fun loadGoods() {
        execute { AhzyLib.getGoodsByGroup(null).map { VipGood(it) } }.onSuccess {
            goods.value = it
            it.firstOrNull()?.let { first -> select(first) }
        }
    }

    fun select(good: VipGood) {
        goods.value?.forEach { it.sel.set(it === good) }
        selectedGood.value = good
    }

    companion object {
        /** What a good costs: its discount price when reduced (if it has one), else its full price. */
        @JvmStatic
        fun getPayPrice(goodInfo: GoodInfo, reduced: Boolean): Double =
            (if (reduced) goodInfo.discountPrice ?: goodInfo.realPrice else goodInfo.realPrice ?: goodInfo.discountPrice) ?: 0.0
    }
}
