package com.bytedance.android.livesdk.gift.platform.business.normal.animation

import android.animation.AnimatorSet
import android.view.View
import com.bytedance.android.livesdk.gift.platform.business.normal.anim.ComboAnimator

/**
 * The gift view's animations through a strategy: a gift enters (or, for a further combo step,
 * pops) and then shows its combo count; the count's animation ends by hiding the combo; the exit
 * ends the gift.
 */
class GiftAnimationFactory(private val strategy: GiftAnimationStrategy) {

    fun createGiftAnimation(view: View, callback: AnimationCallback): AnimatorSet {
        val step = object : AnimationCallback {
            override fun onEnterEnd() = callback.onComboShow()
            override fun onScaleEnd() = callback.onComboShow()
        }
        if (view.visibility == View.VISIBLE) {
            return strategy.createScaleAnimator(view, step)
        }
        strategy.resetPosition(view, -maxOf(view.width, view.resources.displayMetrics.widthPixels / 2), view.top)
        view.visibility = View.VISIBLE
        return strategy.createEnterAnimator(view, step)
    }

    fun createComboAnimation(comboView: View, callback: AnimationCallback): AnimatorSet {
        return ComboAnimator.buildComboAnimation(comboView, object : ComboAnimator.AnimationCallback {
            override fun onEntry() {}
            override fun onComb() = callback.hideCombo()
            override fun onShow() {}
            override fun onExit() {}
        })
    }

    fun createExitAnimation(view: View, callback: AnimationCallback): AnimatorSet {
        return strategy.createExitAnimator(view, object : AnimationCallback {
            override fun onExitEnd() = callback.onAnimationFinished()
        })
    }
}
