/*
 * Validates the feedback text and contact held in two-way bindable LiveData, then sends them
 * through the API inside execute. It also records a "feedback" statistics event. A toast reports
 * each outcome, and on success the single registered SubmitCallback is notified.
 */
package com.welsalia.common.module.mine.feedback

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.AhzyLib
import com.welsalia.common.IAhzyParamsProvider
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.DeviceIdEncoder
import com.welsalia.statistics.StatisticsManager
import com.welsalia.statistics.db.entity.StatisticsEntity
import toast.ToastUtils

open class FeedbackViewModel(app: Application, val ahzyApi: AhzyApi) : AhzyViewModel(app) {

    val content: MutableLiveData<String> = MutableLiveData("")
    val contact: MutableLiveData<String> = MutableLiveData("")
    private var submitCallback: SubmitCallback? = null

    open fun submit(view: View) {
        // A null or empty content stops submission with a toast before any network work starts.
        if (content.value.isNullOrEmpty()) {
            ToastUtils.showToast(app, "您的心思我猜不到哦，请直接吩咐吧~")
            return
        }

        // Contact is optional: null counts as length 0, so only contacts longer than 20 characters
        // are rejected (a 21-character contact shows a toast and returns).
        if ((contact.value?.length ?: 0) > 20) {
            ToastUtils.showToast(app, "请正确填写联系方式~")
            return
        }

        execute {
            // The cast requires the Application to implement IAhzyParamsProvider, which supplies
            // appKey and versionCode.
            with(app as IAhzyParamsProvider) {
                val feedback = Feedback(
                    appKey,
                    AhzyLib.getChannelId(app),
                    content.value!!,
                    DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app)),
                    versionCode,
                    contact.value
                )
                ahzyApi.feedback(feedback)
                // The statistics event is saved, uploaded and flushed only after the feedback call
                // returns without throwing.
                val entity = StatisticsEntity()
                entity.name = "system"
                entity.action = "feedback"
                StatisticsManager.saveEntity(entity)
                StatisticsManager.uploadEntity(entity, true)
                StatisticsManager.flush()
                AhzyLib.flushLog()
            }
        }.onSuccess {
            ToastUtils.showToast(app, "提交成功，感谢您的反馈")
            // Stays a no-op until setOnSubmitCallback has been called.
            submitCallback?.onSubmitSuccess()
        }.onError {
            ToastUtils.showToast(app, "提交失败，请稍后再试")
        }
    }

    fun setOnSubmitCallback(action: SubmitCallback) {
        // Only one callback is held, and a later call replaces the earlier one.
        submitCallback = action
    }

    interface SubmitCallback {
        fun onSubmitSuccess()
    }
}
