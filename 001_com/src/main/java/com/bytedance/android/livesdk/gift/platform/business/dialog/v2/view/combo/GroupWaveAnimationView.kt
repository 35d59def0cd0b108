/*
 * Plays one-shot Lottie wave animations on request. Each addAnimationView call adds a new
 * LottieAnimationView child and posts a PlayWaveTask, which loads the group wave asset, attaches a
 * listener and starts playback. When the animation ends or is cancelled, the listener calls
 * removeCallbacks with that same task. The children stay in place until clearViews removes them
 * all.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView

class GroupWaveAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private class PlayWaveTask(val waveView: GroupWaveAnimationView, private val animationView: LottieAnimationView) : Runnable {

            override fun run() {
                animationView.setAnimation("ttlive_gift_group_wave.json")
                animationView.addAnimatorListener(GroupWaveAnimatorListener(this))
                animationView.playAnimation()
            }
        }

        private class GroupWaveAnimatorListener(private val waveTask: PlayWaveTask)  : Animator.AnimatorListener{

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
        // Posting delays loading and playback until a later main-loop pass, after the child has
        // been added.
        this.post(PlayWaveTask(this, animationView))
    }

    fun clearViews() {
        this.removeAllViews()
    }
}
