/*
 * Hosts a multi-finger picking screen. Raw touches on the finger area go to FingerTabViewModel,
 * which draws one marker per finger, steps a highlight across the markers and then marks the
 * picked ones. The fragment wires data binding, the top bar and the settings dialog. It also hands
 * itself to the view model, which needs it as the context for drawing markers. Teardown cancels
 * the view model's pending timers.
 */
package com.altetec.lucky.module.finger

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import callback.CommCallback
import com.altetec.lucky.R
import com.altetec.lucky.databinding.FragmentTabFingerBinding
import com.altetec.lucky.module.base.MYBaseFragment
import com.altetec.lucky.module.finger.dialog.FingerSetDialog
import com.altetec.lucky.module.mine.MineFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class FingerTabFragment : MYBaseFragment<FragmentTabFingerBinding, FingerTabViewModel>() {

    @get:JvmName("viewModelDelegate")
    private val viewModel by viewModel<FingerTabViewModel>()
    override fun getViewModel(): FingerTabViewModel = viewModel

    @SuppressLint("ClickableViewAccessibility")
    fun setupFingerTouch() {
        // Returning true consumes every event, so the layout keeps receiving the rest of the
        // gesture. An extra finger going down adds a marker, and any finger lifting while the
        // round is still in its touching state clears every marker.
        viewBinding.rlFinger.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> viewModel.onTouchDown(viewBinding.rlFinger, event.x, event.y)
                MotionEvent.ACTION_UP -> viewModel.onTouchUp(viewBinding.rlFinger)
                MotionEvent.ACTION_POINTER_DOWN -> viewModel.onTouchMove(viewBinding.rlFinger, event)
                MotionEvent.ACTION_POINTER_UP -> viewModel.onTouchUp(viewBinding.rlFinger)
            }
            true
        }
    }

    fun showSetDialog(view: View) {
        val dialog = FingerSetDialog(object : CommCallback {
            override fun onConfirm() {
                // The new settings are read again here, so the next result uses the confirmed
                // winner count.
                viewModel.reloadFingerSet()
            }
        })
        dialog.show(childFragmentManager, FingerTabFragment::class.java.name)
    }

    fun onStartClick(view: View) {
        viewModel.startAnimation()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getImmersionBar()
            .init()
        viewBinding.page = this
        viewBinding.viewModel = viewModel
        viewBinding.lifecycleOwner = this

        topBar?.apply {
            setTitle(R.string.tab_finger)
            removeAllLeftViews()
            setBackgroundAlpha(0)
            setBottomDividerAlpha(0)
            val right = View.inflate(this@FingerTabFragment.context, R.layout.widget_image, null)
            addRightImageButton(R.drawable.ic_mine, right.id)
                .setOnClickListener {
                    MineFragment.start(this@FingerTabFragment, "intent_mine_from")
                }
        }

        // This must be set before touches arrive, because addFingerView returns without drawing
        // while fragment is null.
        viewModel.fragment = this
        setupFingerTouch()
    }

    override fun onDestroy() {
        viewModel.cancelCallbacks()
        super.onDestroy()
    }
}
