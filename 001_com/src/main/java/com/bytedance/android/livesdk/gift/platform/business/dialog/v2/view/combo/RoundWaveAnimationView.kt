/*
 * Layers repeating combo wave animations. Each addAnimationView call adds a new
 * LottieAnimationView child and posts a task that loads the combo wave asset and plays it.
 * startLoop adds one wave at once, then subscribes to an RxTimers interval (0, 500 ms) observed on
 * the main thread and adds another wave on each tick. The waves therefore overlap and the children
 * pile up. stopLoop only disposes the timer; release disposes it and also removes every child.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.utils.RxTimers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class RoundWaveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private class PlayComboWaveTask(val waveView: RoundWaveAnimationView, private val animationView: LottieAnimationView) : Runnable {
            override fun run() {
                animationView.setAnimation("combo/ttlive_gift_combo_wave.json")
                animationView.addAnimatorListener(ComboWaveAnimatorListener(this))
                animationView.playAnimation()
            }
        }

        private class ComboWaveAnimatorListener(private val waveTask: PlayComboWaveTask)  : Animator.AnimatorListener{

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                waveTask.waveView.removeCallbacks(waveTask)
            }

            override fun onAnimationCancel(animation: Animator?) {
                waveTask.waveView.removeCallbacks(waveTask)

            }

            override fun onAnimationStart(animation: Animator?) {
            }
        }
    }

    fun addAnimationView() {
        val animationView = LottieAnimationView(context)
        this.addView(animationView)
        this.post(PlayComboWaveTask(this, animationView))
    }

    /**
     * Holds the subscription from the latest startLoop call, and stopLoop and release dispose only
     * this one.
     */
    var disposable: Disposable? = null

    fun startLoop() {
        addAnimationView()
        disposable = RxTimers.interval(0, 500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Empty error and completion handlers follow, so a failing timer just stops adding
                // waves.
                addAnimationView()
            }, Consumer<Throwable> { }, Action { })
    }

    fun stopLoop() {
        disposable?.dispose()
    }

    fun release() {
        disposable?.dispose()
        this.removeAllViews()
    }
}
