/*
 * Supplies the wheel list from ConfigManager and carries out adding, selecting and deleting for
 * the list screen. Selection is broadcast as a WheelSelectedEvent, and a WheelUpdatedEvent makes
 * the list reload. Deletion writes the shortened list back to ConfigManager and moves the
 * selected-wheel id when needed.
 */
package com.altetec.lucky.module.wheel

import android.app.Application
import android.os.Bundle
import callback.CommCallback
import com.welsalia.base.util.FragmentUtils
import com.welsalia.common.AhzyLib
import com.altetec.lucky.data.bean.WheelListBean
import com.altetec.lucky.module.base.MYBaseListViewModel
import com.altetec.lucky.module.wheel.dialog.CommDialog
import event.WheelSelectedEvent
import event.WheelUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.ConfigManager
import util.FingerSetHelper

class WheelQuestionListViewModel(app: Application, bundle: Bundle) :
    MYBaseListViewModel<WheelListBean>(app) {
    /**
     * A missing key yields 0, which falls into the empty-tip branch below.
     */
    val listType: Int = bundle.getInt("intent_cartoon_work_list_type")

    /**
     * Only list types 3 and 4 get a non-empty tip.
     */
    val emptyTip: String = when (listType) {
        3 -> "登陆后展示您分享的内容～"
        4 -> "登陆后展示您点赞的内容～"
        else -> ""
    }

    /**
     * Reloads the list on the main thread whenever a WheelUpdatedEvent is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateWheelEvent(event: WheelUpdatedEvent) {
        refresh()
    }

    override fun isEmptyHint(): Boolean {
        // True for every list type except 3 and 4.
        return emptyTip.isEmpty()
    }

    override fun isPagingEnabled(): Boolean {
        return true
    }

    override suspend fun loadData(): List<WheelListBean> {
        // A null stored list becomes an empty list.
        return ConfigManager.getInstance().lists ?: emptyList()
    }

    override fun onDataLoaded() {
        // nothing do...
    }

    /**
     * 添加
     */
    fun addWheel(fragment: WheelQuestionListFragment) {

        // Non-VIP users who already have a wheel are limited; for example, with one wheel, no VIP
        // and no membership, the upgrade dialog appears instead of the editor. Members skip the
        // limit.
        if (data.size >= 1 && !FingerSetHelper.isVip) {
            if (AhzyLib.isMember(fragment.requireContext())) {
                WheelAddOrEditFragment.launch(fragment, null)
                return
            }
            CommDialog(
                "普通会员最多可添加1个转盘，VIP会员不限制，升级到终身会员可享更多功能",
                object : CommCallback {
                    override fun onConfirm() {
                        FingerSetHelper.showVip(fragment)
                    }
                }).show(fragment.childFragmentManager, WheelAddOrEditFragment::class.java.name)

            return
        }
        WheelAddOrEditFragment.launch(fragment, null)

    }

    fun selectWheel(fragment: WheelQuestionListFragment, position: Int) {

        // An out-of-range position posts nothing, but the screen still closes.
        if (data.isNotEmpty() && data.size > position) {
            EventBus.getDefault().post(WheelSelectedEvent(data[position]))
        }

        FragmentUtils.finish(fragment)
    }

    /**
     * 删除转盘，如果删的是当前选中转盘，则自动选第一个转盘
     */
    fun deleteWheel(position: Int, bean: WheelListBean) {
        // Safe to read data[0] afterwards only because the fragment blocks deletion when fewer
        // than two wheels exist.
        data.removeAt(position)
        fetchFirst()
        // 如果删的是当前转盘
        if (bean.id == ConfigManager.getInstance().getSelectedWheelId()) {
            // When the deleted wheel was the selected one, the first remaining wheel becomes
            // selected and is broadcast.
            ConfigManager.getInstance().setSelectedWheelId(data[0].id)
            EventBus.getDefault().post(WheelSelectedEvent(data[0]))
        }

        // Persists the list without the removed wheel.
        ConfigManager.getInstance().lists = data as ArrayList<WheelListBean>
    }
}
