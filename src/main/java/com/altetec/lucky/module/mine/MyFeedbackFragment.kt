/*
 * A feedback page that binds FeedbackViewModel to its layout and registers itself as that view
 * model's submit callback, so a successful submission closes the page. All setup runs in
 * onActivityCreated, in this order: status bar, binding lifecycle owner and view model, callback,
 * then a transparent top bar with its title.
 */
package com.altetec.lucky.module.mine

import android.os.Bundle
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.databinding.FragmentFeedbackBinding
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.altetec.lucky.module.base.MYBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyFeedbackFragment : MYBaseFragment<FragmentFeedbackBinding, FeedbackViewModel>(), FeedbackViewModel.SubmitCallback {

    private val feedbackViewModel: FeedbackViewModel by viewModel()

    override fun getViewModel(): FeedbackViewModel = feedbackViewModel

    companion object {
        fun start(any: Any) {
            ActivityStarter.from(any).startFragment(MyFeedbackFragment::class.java)
        }
    }

    /**
     * Runs when the view model reports a successful submission, and closes this page.
     */
    override fun onSubmitSuccess() {
        closePage()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getImmersionBar().init() // 使用沉浸式状态栏
        viewBinding.setLifecycleOwner(viewLifecycleOwner)
        viewBinding.setViewModel(getViewModel())
        getViewModel().setOnSubmitCallback(this)// 设置回调

        topBar?.let {
            it.setTitle("意见反馈") // 自定义标题
            it.setBackgroundAlpha(0)
        }

    }
}
