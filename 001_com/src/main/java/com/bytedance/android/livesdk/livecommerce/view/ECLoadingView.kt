/*
 * Loading indicator that inflates three alternative indicators and keeps one visible per host: a
 * DouyinLoadingLayout, a Lottie view or a plain ImageView. init runs at construction to choose
 * visibility, onAttachedToWindow then starts the matching animation, and onDetachedFromWindow
 * stops the rotation. Douyin is tested first in each method, so it wins if several host checks are
 * true.
 */
package com.bytedance.android.livesdk.livecommerce.view

import com.bytedance.android.livesdk.R
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.bytedance.android.livesdk.livecommerce.util.ResourceStrings

class ECLoadingView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attr, defStyle) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Nothing is started for the Douyin layout.
        if (ResourceStrings.isDouyin()) return

        if (ResourceStrings.isXg()) {
            // The Lottie asset is chosen per host on each attach, and Xg and Hs return before the
            // rotation below is built.
            findViewById<ECLottieAnimationView>(R.id.ec_loading_lottie).setAnimation("ec_loading_xg_lottie.json")
            return
        }
        if (ResourceStrings.isHs()) {
            findViewById<ECLottieAnimationView>(R.id.ec_loading_lottie).setAnimation("ec_loading_hs_lottie.json")
            return
        }

        // Fallback spinner: one full turn about the view's center every 1000 ms, linear and
        // repeating forever.
        val animation = RotateAnimation(
            0F,
            360F,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 1000
            repeatCount = Animation.INFINITE
            fillAfter = true
            startOffset = 0
        }
        findViewById<ImageView>(R.id.ec_loading).animation = animation
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Douyin and Xg return early; every other host, Hs included, clears the ImageView's
        // animation.
        if (ResourceStrings.isDouyin() || ResourceStrings.isXg()) return

        findViewById<ImageView>(R.id.ec_loading).clearAnimation()
    }

    /**
     * Runs during construction, so visibility is settled before onAttachedToWindow picks an
     * animation; Xg and Hs share the Lottie view.
     */
    init {
        View.inflate(context, R.layout.ec_loading_view_layout, this)
        if (ResourceStrings.isDouyin()) {
            findViewById<DouyinLoadingLayout>(R.id.ec_loading_douyin).visibility = View.VISIBLE
            findViewById<ECLottieAnimationView>(R.id.ec_loading_lottie).visibility = View.GONE
            findViewById<ImageView>(R.id.ec_loading).visibility = View.GONE
        } else if (ResourceStrings.isXg() || ResourceStrings.isHs()) {
            findViewById<DouyinLoadingLayout>(R.id.ec_loading_douyin).visibility = View.GONE
            findViewById<ECLottieAnimationView>(R.id.ec_loading_lottie).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ec_loading).visibility = View.GONE
        } else {
            findViewById<DouyinLoadingLayout>(R.id.ec_loading_douyin).visibility = View.GONE
            findViewById<ECLottieAnimationView>(R.id.ec_loading_lottie).visibility = View.GONE
            findViewById<ImageView>(R.id.ec_loading).visibility = View.VISIBLE
        }
    }
}
