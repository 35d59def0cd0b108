/*
 * Plays a looping Lottie celebration whose level follows the current combo count. onComboChanged
 * stores the count, starts a repeating timer only for combo 1 or 1315, and stops it for 0. Each
 * tick reads the latest combo, adds a fresh LottieAnimationView child and posts an
 * EffectAnimationStarter that loads and plays the chosen asset. EffectAnimatorListener removes
 * that child when it ends, and clear stops the timer and drops every child.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.utils.RxTimers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ComboEffectAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    var combo: Int = 0
    var disposable: Disposable? = null

    fun clear(){
        disposable?.dispose()
        removeAllViews()
    }

    fun onComboChanged(combo: Int) {
        this.combo = combo
        when (combo) {
            // Other values only update combo, so a timer started at 1 keeps running: with combo
            // going 1, 2 … 67, ticks every 2000 ms play level1 and later level2.
            1315 -> playAfterDelay(1000)
            1 -> playDefaultEffect()
            0 ->
                // 取消特效
                disposable?.dispose()
        }
    }

    private fun playDefaultEffect() { playAfterDelay(2000) }

    private fun playAfterDelay(interval: Long) {
        disposable?.dispose()
        // Any earlier timer is disposed first so only one runs; ticks are observed on the main
        // thread because they add views, and error and completion handlers do nothing.
        disposable = RxTimers.interval(0, interval, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // combo is read on every tick, not captured when the timer starts.
                when (combo) {
                    in 1..66 -> {
                        startAnimation("combo/ttlive_gift_combo_effect_level1.json")
                    }
                    in 67..188 -> {
                        startAnimation("combo/ttlive_gift_combo_effect_level2.json")
                    }
                    in 189..520 -> {
                        startAnimation("combo/ttlive_gift_combo_effect_level3.json")
                    }
                    in 521..1314 -> {
                        startAnimation("combo/ttlive_gift_combo_effect_level4.json")
                    }
                    // outside the known ranges the highest level is played
                    else -> {
                        // This branch covers values above 1314, such as 1315, and values below 1.
                        startAnimation("combo/ttlive_gift_combo_effect_level4.json")
                    }
                }
            }, {}, {})
    }

    /**
     * The child is added at once, and the asset is set and played later through post on the view's
     * message queue.
     */
    private fun startAnimation(assetsForPath: String) {
        val animationView = LottieAnimationView(context)
        addView(animationView)
        post(EffectAnimationStarter(this, animationView, assetsForPath))
    }

    private class EffectAnimationStarter(val container: ComboEffectAnimationView, val animationView: LottieAnimationView,
                                         val path: String) : Runnable {
        override fun run() {
            animationView.setAnimation(path)
            animationView.addAnimatorListener(EffectAnimatorListener(this))
            animationView.playAnimation()
        }
    }

    /** A played effect leaves its container. */
    private class EffectAnimatorListener(val starter: EffectAnimationStarter) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            starter.container.removeView(starter.animationView)
        }
    }
}
