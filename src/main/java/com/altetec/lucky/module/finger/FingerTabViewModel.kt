/*
 * Runs a finger-picking round as a small state machine. Touches add one marker per finger, and a
 * timer or a start tap begins a highlight that steps around the markers on a Handler. The round
 * ends by shuffling the markers and lighting up as many winners as the settings ask for. state
 * gates which touch callbacks act, touching marks a gesture still collecting fingers, and the
 * fragment reference supplies the context for new markers.
 */
package com.altetec.lucky.module.finger

import android.app.Application
import android.os.Handler
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.ObservableField
import com.altetec.lucky.R
import com.altetec.lucky.data.bean.FingerSetBean
import com.altetec.lucky.module.base.MYBaseViewModel
import java.util.Collections
import util.ConfigManager
import util.ImmersionHelper

class FingerTabViewModel(app: Application) : MYBaseViewModel(app) {
    var fragment: FingerTabFragment? = null
    var lastFingerView: ImageView? = null
    var fingerSet: FingerSetBean = ConfigManager.getInstance().getFingerSet()
    var fingerSize = ImmersionHelper.dpToPx(50)
    var fingerViews = ArrayList<ImageView>()
    var yesImageRes = R.drawable.finger_yes
    var noImageRes = R.drawable.finger_no

    var fingerVisible = ObservableField(false) // 手指图片的显示隐藏

    var hideHandler: Handler = Handler()
    var touching = false

    // 开始
    var intervalMillis = 300L
    private val animHandler = Handler()
    /**
     * The same Runnable instance is posted again on each step, so one removeCallbacksAndMessages
     * call stops the whole cycle.
     */
    private val animRunnable: Runnable = Runnable { showNextFinger() }
    var tapCount = 0
    var maxTapCount = 0
    var state = 0 // 0触摸中  1开始轮询  2揭晓中

    fun reloadFingerSet() {
        fingerSet = ConfigManager.getInstance().getFingerSet()
    }

    fun onTouchDown(rlFinger: RelativeLayout, x: Float, y: Float) {
        // Touches are ignored while the highlight is cycling (state 1), and a finished round
        // (state 2) is wiped so a new one can start.
        if (state == 0 || state == 2) {
            state = 0
            tapCount = 0
            fingerViews.clear()
            rlFinger.removeAllViews()

            touching = true
            fingerVisible.set(true)
            addFingerView(rlFinger, x, y)
        }
    }

    fun onTouchUp(rlFinger: RelativeLayout) {
        if(state != 0) return
        fingerViews.clear()
        rlFinger.removeAllViews()

        hideHandler.removeCallbacksAndMessages(null)
        fingerVisible.set(false)
        touching = false
    }

    fun onTouchMove(rlFinger: RelativeLayout, event: MotionEvent) {
        if (!touching) return
        addFingerView(
            rlFinger = rlFinger,
            x = event.getX(event.pointerCount - 1),
            y = event.getY(event.pointerCount - 1)
        )
        hideHandler.removeCallbacksAndMessages(null)
        // Each added finger restarts the 3-second countdown, so the round starts only once no new
        // finger has been added for that long.
        hideHandler.postDelayed({
            startAnimation()
        }, 3000)
    }

    fun startAnimation() {
        hideHandler.removeCallbacksAndMessages(null)
        if (state != 0 || !touching) return
        touching = false
        // A single finger cannot be picked among, so the gesture ends without a round and state
        // stays 0.
        if (fingerViews.size <= 1) return
        state = 1
        // For example, 3 fingers give maxTapCount 9, and showNextFinger then highlights indices
        // 0,1,2,0,… ten times before tapCount reaches 10 and the result is scheduled.
        maxTapCount = fingerViews.size * 3
        animHandler.postDelayed(animRunnable, 10)
    }

    fun showNextFinger() {
        lastFingerView?.setImageResource(noImageRes)
        val idx = tapCount % fingerViews.size
        lastFingerView = fingerViews[idx]
        lastFingerView?.setImageResource(yesImageRes)

        tapCount++
        if (tapCount > maxTapCount) {
            animHandler.postDelayed({
                showResult()
            }, intervalMillis)
        }else{
            animHandler.postDelayed(animRunnable, intervalMillis)
        }
    }

    fun showResult() {
        lastFingerView?.setImageResource(noImageRes)

        // position is treated as zero-based, so position 1 yields 2 winners. The count is clamped
        // to the number of fingers, so position 5 with 3 fingers yields 3.
        var winnerCount = fingerSet.position + 1
        if (winnerCount > fingerViews.size) {
            winnerCount = fingerViews.size
        }
        // Shuffling reorders fingerViews in place, so the first winnerCount entries are a random
        // pick of the markers.
        Collections.shuffle(fingerViews)
        for (i in 0 until winnerCount) {
            fingerViews[i].setImageResource(yesImageRes)
        }

        state = 2
    }

    fun addFingerView(rlFinger: RelativeLayout, x: Float, y: Float) {
        val nonNullFragment = fragment ?: return

        val imageView = ImageView(nonNullFragment.context)
        // The view is added before its params are read, because the parent supplies the
        // RelativeLayout.LayoutParams that the cast below relies on.
        rlFinger.addView(imageView)

        val layoutParams = imageView.layoutParams as RelativeLayout.LayoutParams
        layoutParams.width = fingerSize
        layoutParams.height = fingerSize
        // The margins center the marker on the touch point. For example, if fingerSize were 150
        // px, a touch at x 400 would give leftMargin 325.
        layoutParams.topMargin = y.toInt() - (fingerSize / 2)
        layoutParams.leftMargin = x.toInt() - (fingerSize / 2)

        imageView.setImageResource(R.drawable.finger_no)
        fingerViews.add(imageView)
    }

    fun cancelCallbacks() {
        hideHandler.removeCallbacksAndMessages(null)
        animHandler.removeCallbacksAndMessages(null)
        // The cancelled round is dropped, so the next touch starts a new one.
        state = 0
    }
}
