/*
 * Holds the editable state of one wheel, a question and up to 12 items, and saves it into
 * ConfigManager's lists. The first loadData call builds items, either as one blank item or from
 * the decoded JSON. Later calls return that same list, so adding, batch adding, deleting and the
 * payment event change items in place and then call refresh to redraw. saveWheel validates the
 * input, writes the wheel into the shared lists, posts WheelUpdatedEvent and closes the fragment.
 */
package com.altetec.lucky.module.wheel

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
import callback.CommCallback
import callback.DataCallback
import com.welsalia.base.util.FragmentUtils
import com.welsalia.common.AhzyLib
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelItemBean
import com.altetec.lucky.data.bean.WheelListBean
import com.altetec.lucky.module.base.MYBaseListViewModel
import com.altetec.lucky.module.wheel.dialog.CommDialog
import com.altetec.lucky.module.wheel.dialog.WheelAddItemDialog
import com.altetec.lucky.module.wheel.dialog.WheelAddsItemDialog
import event.PaySuccessEvent
import event.WheelUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils
import util.ConfigManager
import util.FingerSetHelper
import util.JsonUtils

class WheelAddOrEditViewModel(app: Application, bundle: Bundle) : MYBaseListViewModel<WheelItemBean>(app) {
    var listBean: WheelListBean? = null
    val wheelListJson = bundle.getString("intent_wheel_list_bean")
    val maxItemCount = 12
    /**
     * Fixed when the view model is built: true when no wheel JSON was passed.
     */
    var isNew = ObservableField(wheelListJson.isNullOrEmpty())
    var question = ObservableField("")
    /**
     * loadData swaps this for a new list or for listBean.list. After that it is the same object on
     * each refresh.
     */
    var items = ArrayList<WheelItemBean>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun PaySuccessEvent(paySuccessEvent: PaySuccessEvent) {
        items.onEach {
            it.vip = true
        }
        refresh()
    }

    override suspend fun loadData(): List<WheelItemBean> {
        // Rebuilds only when items is empty. If the user deletes all items, the next refresh
        // restores the originally passed wheel in edit mode, or a fresh blank item in add mode.
        if (items.size == 0) {
            if (wheelListJson.isNullOrEmpty()) {
                ArrayList<WheelItemBean>().run {
                    val newItem = WheelItemBean("")
                    if (FingerSetHelper.isVip || AhzyLib.isMember(app))
                        newItem.vip = true
                    items = this
                    add(newItem)
                    return this
                }
            } else {
                listBean = JsonUtils.fromJson(wheelListJson, WheelListBean::class.java)
                listBean?.run {
                    this@WheelAddOrEditViewModel.question.set(this.question)
                    // items becomes the decoded list itself, so later edits also change
                    // listBean.list.
                    items = list

                    if (FingerSetHelper.isVip || AhzyLib.isMember(app))
                        items.onEach {
                            it.vip = true
                        }
                    return items
                }
            }
        } else
            return items
        // Reached only when the JSON decodes to null.
        return emptyList<WheelItemBean>()
    }

    override fun onLoadMore() {
    }

    fun addItem(fragment: WheelAddOrEditFragment, isBatch: Boolean) {
        // Checked before any dialog opens. A batch can still overflow: with 10 items and a batch
        // of 5, the list reaches 15 and is trimmed back to the first 12, so the last 3 added are
        // dropped.
        if (items.size >= maxItemCount) {
            showLimitDialog(fragment)
            return
        }
        if (isBatch) {
            WheelAddsItemDialog(object : DataCallback<ArrayList<WheelItemBean>> {
                override fun data(t: ArrayList<WheelItemBean>) {
                    items.addAll(t)

                    // Drop the items that go beyond the limit
                    if (items.size > maxItemCount) {
                        showLimitDialog(fragment)
                        while (items.size > maxItemCount) {
                            items.removeAt(items.size - 1)
                        }
                    }

                    refresh()
                }
            }).show(fragment.childFragmentManager, WheelAddOrEditFragment::class.java.name)
        } else
            WheelAddItemDialog(object : DataCallback<WheelItemBean> {
                override fun data(t: WheelItemBean) {
                    items.add(t)
                    refresh()
                }
            }).show(fragment.childFragmentManager, WheelAddOrEditFragment::class.java.name)
    }

    fun showWeightTip(fragment: WheelAddOrEditFragment) {
        CommDialog("权重1~10，10最大\n代表被选中的概率越大，可重复设置。", WheelTipCallback()).show(
            fragment.childFragmentManager,
            WheelAddOrEditFragment::class.java.name
        )
    }

    fun deleteItem(fragment: WheelAddOrEditFragment, pos: Int) {
        CommDialog("确认删除该选项吗？", object : CommCallback {
            override fun onConfirm() {
                // pos is the position captured when the dialog opened.
                items.removeAt(pos)
                refresh()
            }
        }).show(fragment.childFragmentManager, WheelAddOrEditFragment::class.java.name)
    }

    override fun isUseRefresh(): Boolean {
        return true
    }

    private fun showLimitDialog(fragment: WheelAddOrEditFragment) {
        CommDialog("该大转盘选项已到达${maxItemCount}个不可添加", WheelLimitCallback()).show(
            fragment.childFragmentManager,
            WheelAddOrEditFragment::class.java.name
        )
    }

    fun saveWheel(fragment: WheelAddOrEditFragment) {
        // Checks run in order: question, at least one item, every item named, then at least two
        // items.
        if (question.get().toString().isEmpty()) {
            ToastUtils.showToast(fragment, R.string.please_question)
            return
        }

        if (items.size == 0) {
            ToastUtils.showToast(fragment, R.string.please_item)
            return
        } else
            items.forEach {
                // Copies nameContent into name. If it returns early, items already passed keep
                // their copied names.
                if (it.nameContent.isNullOrEmpty()) {
                    ToastUtils.showToast(fragment, R.string.please_item)
                    return
                } else {
                    it.name = it.nameContent
                }
            }

        // For example, a single named item passes the loop above but stops here.
        if (items.size < 2) {
            ToastUtils.showToast(fragment, R.string.please_item_less)
            return
        }

        val dataMgr = ConfigManager.getInstance()
        val lists = dataMgr.lists
        // If the manager has no lists, nothing is stored or posted, but the fragment still closes.
        if (lists != null) {
            // A new wheel gets a fresh id from genId, and an edited wheel keeps the id loaded from
            // the JSON.
            listBean = WheelListBean(if (isNew.get()!!) dataMgr.genId() else listBean!!.id, question.get().toString()).apply { list = items }

            if (isNew.get()!!) {
                listBean!!.list = items
                lists.add(listBean!!)
            } else {
                // Updates the stored entry with the same id in place. The event below carries the
                // newly built bean.
                lists.forEach {
                    if (listBean!!.id == it.id) {
                        it.list = items
                        it.question = question.get().toString()
                    }
                }
            }

            // Assigns the lists back to the manager's property so it holds the updated contents.
            dataMgr.lists = lists
            EventBus.getDefault().post(WheelUpdatedEvent(listBean!!))
        }
        FragmentUtils.finish(fragment)
    }
}
