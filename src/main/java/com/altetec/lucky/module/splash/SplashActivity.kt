package com.altetec.lucky.module.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.topon.TopOnGlobalCallBack
import com.altetec.lucky.R
import com.altetec.lucky.data.adapter.GuideAdapter
import com.altetec.lucky.data.bean.GuideBean
import com.altetec.lucky.module.home.HomeTabActivity
import event.GuideFinishEvent
import org.greenrobot.eventbus.EventBus
import auth.AuthTokenStore
import util.SplashInitializer

/**
 * Splash screen that also shows a three-page guide the first time the "splash_guild" preference is
 * still true.
 */
class SplashActivity : AhzySplashActivity() {

    /**
     * Guards against a second tap on the last page running goNext() and finish() twice.
     */
    var guideFinished = false
    /**
     * Updated only by onPageSelected, so it stays 0 until the user swipes.
     */
    var currentPage: Int = 0

    lateinit var lists: MutableList<GuideBean>

    override val preloadConfigs = listOf(
        AhzySplashActivity.PreLoadAdConfig("TOPON_INTERSTITIAL_PLACEMENT_ID", TopOnGlobalCallBack.AdType.INTERSTITIAL, arrayOf("ad_len_chapin", "ad_re_chapin")), // 插屏广告
        AhzySplashActivity.PreLoadAdConfig("TOPON_FULLSCREEN_PLACEMENT_ID", TopOnGlobalCallBack.AdType.INTERSTITIAL, arrayOf("ad_sz_quanpin")), // 全屏广告
    )

    private val imageIds = arrayOf(
        R.drawable.guide_1,
        R.drawable.guide_2,
        R.drawable.guide_3
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun getSplashPlacementId(): String {
        return "TOPON_SPLASH_PLACEMENT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SplashInitializer.init(this)
        // Must be assigned before initGuidePages, which adds to it; lists is lateinit and would
        // throw otherwise.
        lists = ArrayList()
        initGuidePages()
    }

    fun initGuidePages() {
        // One GuideBean per drawable, so the guide has exactly three pages and the last index is
        // 2.
        for (id in imageIds) {
            val bean = GuideBean()
            bean.setId(id)
            lists.add(bean)
        }

        viewPager.adapter = GuideAdapter(
            this,
            lists,
            14,
            R.layout.item_guide,
            layoutInflater
        )
    }

    /**
     * With the guide pending, nothing happens here; the last-page tap calls goNext() again once the
     * flag is cleared.
     */
    override fun goNext() {
        if (!checkGuideShown()) {
            if (!hotLaunch) {
                HomeTabActivity.start(this)
            } else {
                // When hotLaunch is true, a GuideFinishEvent is posted instead of opening
                // HomeTabActivity.
                EventBus.getDefault().post(GuideFinishEvent(true))
            }
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun checkGuideShown(): Boolean {
        // Defaults to true, so a fresh install shows the guide.
        val isFirstShow = AuthTokenStore.getPreferences(this).getBoolean("splash_guild", true)
        if (isFirstShow) {
            viewPager.visibility = View.VISIBLE
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    currentPage = position
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

            // A tap on the last guide page marks the guide as seen and moves on
            viewPager.setOnTouchListener { _, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    // Page 2 is the last of the three guide images; a change to imageIds count
                    // needs this index changed too.
                    if (currentPage == 2 && !guideFinished) {
                        guideFinished = true
                        // The flag is cleared before goNext() so that checkGuideShown returns false
                        // there and the activity moves on.
                        AuthTokenStore.getPreferences(this).edit().putBoolean("splash_guild", false).apply()
                        goNext()
                    }
                }
                false
            }
        }
        // Returns the flag as read on entry, before any tap could clear it.
        return isFirstShow
    }

    val viewPager: ViewPager by lazy {
        findViewById<ViewPager>(R.id.vp_guide)
    }
}
