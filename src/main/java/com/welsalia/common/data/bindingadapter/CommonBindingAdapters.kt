/*
 * Binding adapters that render a GoodInfo's repeating countdown and payable price into TextViews,
 * show or hide views based on the global user LiveData (logged in, member), and tint an ImageView
 * with the theme's colorPrimary. The countdown and price are computed once per binding pass. Three
 * of the visibility adapters observe the user LiveData through the view's tree lifecycle owner, so
 * the view must already have one when bound, and they re-run on every user change.
 */
package com.welsalia.common.data.bindingadapter

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.welsalia.common.data.bean.AhzyGlobalLiveData
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.module.mine.vip.AhzyVipViewModel

object CommonBindingAdapters {

    /**
     *  倒计时
     */
    @BindingAdapter(
        value = ["bindGoodCountDown", "bindGoodCountDownStartTime", "bindGoodCountDownCurrentTime", "bindGoodCountDownPrefix"],
        requireAll = false
    )
    @JvmStatic
    fun setGoodCountDown(
        textView: TextView,
        good: GoodInfo?, startTime: Long?, currentTime: Long?, prefix: String?
    ) {
        // If any input is missing, the text and visibility are left as they are.
        if (good == null || startTime == null || currentTime == null) {
            return
        }
        // Without an active limit time, the view is hidden but keeps its layout space.
        if (good.limitTimeSwitch != true || good.limitTime == null) {
            textView.isInvisible = true
            return
        }
        textView.isVisible = true

        // Elapsed seconds are taken modulo limitTime, so the countdown restarts every period and
        // shows 1..limitTime. Example: limitTime 3600 and 7,265,000 ms elapsed give 7265 % 3600 =
        // 65, so 3535 is shown as "00:58:55".
        val oneSecond = 1000
        // 当前时间戳-开始时间戳-秒-余
        val clientLeftTimeRem =
            ((currentTime - startTime) / oneSecond % good.limitTime!!.toInt()).toInt()
        // client_left_time = total - using_time
        val time = good.limitTime!!.toInt() - clientLeftTimeRem
        textView.text = formatCountDown(time.toLong(), prefix)
    }

    /**
     * Hours are not wrapped at 24, so 90061 seconds becomes "25:01:01". A null prefix adds
     * nothing.
     */
    @JvmStatic
    fun formatCountDown(time: Long, prefix: String?): String {
        val hours = time / (60 * 60)
        val minutes = (time % (60 * 60)) / 60
        val seconds = time % 60
        // 使用 String.format 格式化
        return String.format("${prefix ?: ""}%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     *  实际支付价格
     */
    @BindingAdapter(value = ["bindGoodPayPrice", "bindSymbol", "bindReduced"], requireAll = false)
    @JvmStatic
    fun setGoodPayPrice(
        textView: TextView,
        good: GoodInfo?,
        symbol: String?,
        isReduced: Boolean?
    ) {
        good ?: return
        // A null isReduced is treated as not reduced.
        val displayPrice = AhzyVipViewModel.getPayPrice(good, isReduced ?: false)
        val prefix = if (symbol.isNullOrEmpty()) "" else symbol
        textView.text = "$prefix$displayPrice"
    }

    /**
     *  已登录
     */
    @JvmStatic
    @BindingAdapter(value = ["bindUserLoginDisplay"])
    fun setUserLoginDisplay(view: View, isVisible: Boolean) {

        // The user value is read once and not observed, so this view does not update when the
        // login state changes later.
        if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) {
            view.isInvisible = !isVisible
            return
        }
        view.isInvisible = isVisible
    }

    /**
     *  已登录
     */
    @JvmStatic
    @BindingAdapter(value = ["bindUserLoginExist"])
    fun setUserLoginExist(view: View, isExist: Boolean) {
        // This throws if the view has no lifecycle owner yet. It uses GONE rather than INVISIBLE,
        // so the view gives up its space.
        AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) { user ->
            if (AhzyGlobalLiveData.oAhzyUserLiveData.value != null) {
                view.isVisible = isExist
                return@observe
            }
            view.isVisible = !isExist
        }
    }

    /**
     *  会员
     */
    @JvmStatic
    @BindingAdapter(value = ["bindUserMemberDisplay"])
    fun setUserMemberDisplay(view: View, isVisible: Boolean) {
        AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) { user ->
            if (user?.mStatus == true) {
                view.isInvisible = !isVisible
                return@observe
            }
            view.isInvisible = isVisible
        }
    }

    /**
     *  会员
     */
    @JvmStatic
    @BindingAdapter(value = ["bindUserMemberExist"])
    fun setUserMemberExist(view: View, isExist: Boolean) {
        AhzyGlobalLiveData.oAhzyUserLiveData.observe(view.findViewTreeLifecycleOwner()!!) { user ->
            if (user?.mStatus == true) {
                view.isVisible = isExist
                return@observe
            }
            view.isVisible = !isExist
        }
    }

    /**
     *  设置图标色 为全局的 colorPrimary 色
     */
    @JvmStatic
    @BindingAdapter(value = ["tintPrimaryColor"])
    fun setPrimaryTint(imageView: ImageView, isTint: Boolean) {
        if (isTint) {
            try {
                // colorPrimary is resolved from the theme of the view's own context.
                val typedArray = imageView.context.obtainStyledAttributes(
                    intArrayOf(com.welsalia.common.R.attr.colorPrimary)
                )
                // 如有需要,可以为取不到值时设置默认值
                val defaultValue = 0xFF00FF00.toInt()
                // This fallback is used only when the theme does not set the attribute.
                val primaryColor = typedArray.getColor(0, defaultValue)
                imageView.imageTintList = ColorStateList.valueOf(primaryColor)
                typedArray.recycle()
            } catch (e: Throwable) {
                // Errors are only printed, and the previous tint stays.
                e.printStackTrace()
            }
        } else {
            // Passing false clears any earlier tint.
            imageView.imageTintList =
                null // 移除着色器，使图像使用原始颜色
        }
    }


}
