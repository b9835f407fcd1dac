/*
 * Drives the wheel tab: it draws one label and one divider per entry of the current wheel
 * configuration into the fragment's rlWheel, then animates a spin by stepping that container's
 * rotation on a Handler. startSpin picks a target slot (uniform, or weighted for members when
 * hintWeight is set), turns it into a stop angle and seeds speed and deceleration. stepRotation
 * then reposts itself every tickDelay ms until it snaps to stopRotation. rotation, decelStart and
 * stopRotation are shared by both, so rotation must not change while spinning is true.
 * attachFragment must run before anything touching the fragment.
 */
package com.altetec.lucky.module.wheel

import android.app.Application
import android.os.Handler
import android.view.View
import androidx.databinding.ObservableField
import com.welsalia.common.AhzyLib
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.WheelListBean
import com.altetec.lucky.data.bean.WheelSetBean
import com.altetec.lucky.module.base.MYBaseViewModel
import com.altetec.lucky.widget.MaxLengthTextView
import event.FullScreenAdEvent
import event.VipEvent
import event.WheelSelectedEvent
import event.WheelUpdatedEvent
import kotlin.random.Random
import util.ConfigManager
import util.FingerSetHelper
import util.ImmersionHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WheelTabViewModel(app: Application) : MYBaseViewModel(app) {

    private lateinit var fragment: WheelTabFragment

    // 转盘是否正在旋转
    var spinning = false

    // 当前累计旋转角度
    var rotation = 0f

    // 当前抽奖配置
    var wheelList: WheelListBean?
    var wheelSet: WheelSetBean

    // 转盘问题文字
    var question: ObservableField<String>

    // 转盘中心图标（随 colorMode 变化）
    var wheelImage: ObservableField<Int>

    // 旋转次数，每满 3 次发送一次广告事件
    var counter = 0

    // ===== 动画参数 =====
    var handler: Handler
    var tickRunnable: Runnable

    var tickDelay = 20L
    var speed = 40F           // 初始角速度（度/tick）
    var deceleration = 0F     // 每tick减速度
    var decelStart = 0F       // 旋转何时切换为减速曲线
    var stopRotation = 0F     // 实际停下的角度
    var leadAngle = 180F      // 指针偏移量

    var startTime = 0L

    /**
     * Needs a current wheel at construction, since question reads wheelList with !!; the fragment
     * is not used here, so drawing waits for attachFragment.
     */
    init {
        wheelList = ConfigManager.getInstance().getCurrentWheel()
        wheelSet = ConfigManager.getInstance().wheelSet
        question = ObservableField(wheelList!!.question)
        wheelImage = ObservableField(resolveRoundIcon())

        // The no-argument Handler binds to the constructing thread's Looper, so every tick runs on
        // that thread.
        handler = Handler()
        tickRunnable = Runnable { stepRotation() }
    }

    /** 移除所有待执行的旋转回调，未转完的一次旋转作废 */
    fun cancelTicks() {
        // Passing null drops every pending callback on this handler, including a queued
        // tickRunnable; rotation keeps its mid-spin value and spinning is cleared so startSpin can
        // run again.
        handler.removeCallbacksAndMessages(null)
        spinning = false
    }

    /** 根据 wheelList 重绘转盘扇区（进入页面、切换配置、更新配置后调用）*/
    fun redrawWheel() {
        val rlWheel = fragment.viewBinding.rlWheel
        rlWheel.removeAllViews()
        // Both the stored and the view rotation go back to 0, so the next spin's distance starts
        // from a clean angle.
        rotation = 0f
        rlWheel.rotation = 0f

        wheelList?.list?.let {
            val angle = 360f / it.size
            // More slots give narrower sectors, so the label length cap shrinks; counts below 5 or
            // above 12 fall to 10.
            val maxLength = when (it.size) {
                5 -> 9
                6 -> 7
                7 -> 6
                8 -> 5
                9 -> 4
                10, 11, 12 -> 3
                else -> 10
            }
            it.forEachIndexed { index, item ->
                val data = View.inflate(fragment.context, R.layout.widget_wheel_data, null) as MaxLengthTextView
                rlWheel.addView(data)
                data.setMaxLength(maxLength)
                data.text = item.name

                val dataLP = data.layoutParams
                dataLP.width = ImmersionHelper.dpToPx(290)
                dataLP.height = ImmersionHelper.dpToPx(290)
                // Label i is centred on angle × i and its divider sits half a sector back, so with
                // 6 entries slot 2 spans 90° to 150°.
                data.rotation = angle * index

                val line = View.inflate(fragment.context, R.layout.widget_wheel_line, null)
                rlWheel.addView(line)

                val lineLP = line.layoutParams
                lineLP.width = ImmersionHelper.dpToPx(290)
                lineLP.height = ImmersionHelper.dpToPx(290)
                line.rotation = angle * index - angle / 2
            }
        }
    }

    /** 转盘中心图标：按 colorMode 映射资源名 "ic_wheel_round_" + colorMode */
    fun resolveRoundIcon(): Int {
        val key = "ic_wheel_round_${wheelSet.colorMode}"
        return ImmersionHelper.getImageResId(key)
    }

    /** 重新读取转盘设置并刷新中心图标 */
    fun reloadWheelSet() {
        // Re-reads settings so the next spin uses the new times and hintWeight; setting the
        // ObservableField updates bound icon views.
        wheelSet = ConfigManager.getInstance().wheelSet
        wheelImage.set(resolveRoundIcon())
    }

    /**
     * Scratch buffer reused by pickTargetSlot and cleared on each weighted pick.
     */
    var listTemp = ArrayList<Int>()

    /** 选定目标扇区，支持加权（设置 hintWeight）*/
    fun pickTargetSlot(total: Int): Int {
        // 非会员且未满足条件时不加权
        if (!FingerSetHelper.isVip && !AhzyLib.isMember(fragment.requireContext())) {
            // Each slot 0..total−1 can win.
            return Random.nextInt(total)
        }
        // Each index is added once, or weight times when its weight is 2 or more, so the first
        // element after shuffling wins with probability weight over buffer size: weights 1, 3 and
        // empty give [0,1,1,1,2], and slot 1 wins 3 times in 5.
        if (wheelSet.hintWeight && wheelList != null) {
            val list = wheelList!!.list
            listTemp.clear()
            for (i in list.indices) {
                val weight = list[i].weightString.get()
                if (weight.isNullOrEmpty() || weight.toInt() < 2) {
                    listTemp.add(i)
                } else {
                    repeat(weight.toInt()) { listTemp.add(i) }
                }
            }
            listTemp.shuffle()
            return listTemp[0]
        }
        return Random.nextInt(total)
    }

    /** 转盘开始旋转 */
    fun startSpin() {
        if (spinning) return
        // counter grows only for spins that actually start; the 3rd, 6th and later multiples of 3
        // post an ad event.
        counter++
        if (counter % 3 == 0) {
            EventBus.getDefault().post(FullScreenAdEvent(true))
        }
        spinning = true
        startTime = System.currentTimeMillis()
        wheelList?.let { wheel ->
            val total = wheel.list.size
            val slot = pickTargetSlot(total)
            val slotAngle = 360f / total
            // 在扇区内随机取落点，两侧各留出 1/10
            val jitter = (Random.nextInt(((slotAngle - slotAngle / 5).toInt())) + slotAngle / 10)
            // Lands within 0.4 sector of the slot centre at slot × slotAngle. Slot 0 straddles 0°,
            // so its negative offsets wrap: jitter 10 with half 30 gives 340. Slot 2 with jitter 6
            // gives 96, which is 24° before the centre at 120.
            val targetAngle = if (slot == 0) {
                val half = slotAngle / 2
                if (jitter >= half) jitter - half else 360 - (half - jitter)
            } else {
                jitter + ((slot - 1) * slotAngle + slotAngle / 2)
            }
            // 总旋转角：设置次数 × 3 圈 + 1 圈 + 目标角
            val delta = wheelSet.times * 360 * 3 + 360 + targetAngle
            // stopRotation works out to rotation − rotation%360 − delta, so leadAngle cancels and
            // the wheel ends at −targetAngle modulo 360; leadAngle only sets how far before the
            // stop deceleration begins.
            val distance = rotation % 360 + delta - leadAngle
            // 确定减速起点
            decelStart = -distance + rotation
            // 减速段结束后的停止角度
            stopRotation = decelStart - leadAngle
            // 按设置的旋转时长计算初始速度
            speed = distance / ((wheelSet.times * 1000 - 200 - (wheelSet.times * 400)) / tickDelay)
            // Two decrements leave a third of the speed; the third would reach zero, so
            // stepRotation clamps it to 4°.
            deceleration = speed / 3
        }
        handler.postDelayed(tickRunnable, 10)
    }

    /** 每tick推进一帧：
     *  1) rotation > decelStart：按当前速度匀速旋转
     *  2) rotation > stopRotation：按递减速度继续减速
     *  3) 到达 stopRotation ：锁定角度 + 解锁spinning */
    fun stepRotation() {
        val rlWheel = fragment.viewBinding.rlWheel
        // rotation only decreases, which turns the View counterclockwise. The constant-speed
        // branch runs down to decelStart, then the decelerating branch covers the remaining
        // leadAngle degrees.
        when {
            rotation <= decelStart -> {
                if (rotation <= stopRotation) {
                    // 到达目标：吸附到 stopRotation
                    rotation = stopRotation
                    rlWheel.rotation = rotation
                    spinning = false
                } else {
                    speed -= deceleration
                    if (speed < 4f) speed = 4f
                    rotation -= speed
                    rlWheel.rotation = rotation
                    handler.postDelayed(tickRunnable, tickDelay)
                }
            }
            else -> {
                rotation -= speed
                rlWheel.rotation = rotation
                handler.postDelayed(tickRunnable, tickDelay)
            }
        }
    }

    // 刷新问题文字并重绘转盘
    fun refreshWheel() {
        question.set(wheelList!!.question)
        redrawWheel()
    }

    // 收到通知：改变当前抽奖配置
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun SelectWheelEvent(event: WheelSelectedEvent) {
        // A selection of the wheel already shown is ignored; the new id is persisted after the
        // redraw.
        if (wheelList != null && wheelList!!.id != event.wheel.id) {
            wheelList = event.wheel
            refreshWheel()
            ConfigManager.getInstance().setSelectedWheelId(event.wheel.id)
        }
    }

    // 收到通知：更新当前抽奖配置
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun UpdateWheelEvent(event: WheelUpdatedEvent) {
        // Only edits to the wheel currently shown trigger a redraw.
        if (wheelList != null && wheelList!!.id == event.wheel.id) {
            wheelList = event.wheel
            refreshWheel()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toVipEvent(event: VipEvent) {
        FingerSetHelper.showVip(fragment)
    }

    // 重置转盘累计角度
    fun resetRotation() {
        // Skipped mid-spin because stepRotation compares rotation against decelStart and
        // stopRotation, both fixed when the spin started.
        if (spinning) return
        rotation = 0f
        fragment.viewBinding.rlWheel.rotation = rotation
    }

    override fun isLoadingEnabled(): Boolean = true

    fun attachFragment(fragment: WheelTabFragment) {
        // Must run before redrawWheel, pickTargetSlot and stepRotation, which read the lateinit
        // fragment.
        this.fragment = fragment
        redrawWheel()
    }
}
