/*
 * Animation callback that moves one GiftView through its phases. AnimationStartTask builds and
 * starts the entry animation, then calls phaseCallback.onLeave. onComboShow either runs the combo
 * animation or goes straight to hideCombo. hideCombo schedules a new start task after comboDelay
 * ms if a combo is still pending, triggers the icon shimmer for larger totals, and calls onEnter.
 * It writes animatorSet, isComboShowing and disposable on the shared GiftView, so each new
 * animation or timer replaces the previous reference.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view.v2

import android.view.View
import android.widget.LinearLayout
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.gift.platform.business.normal.animation.AnimationCallback
import com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayItem
import com.bytedance.android.livesdk.gift.platform.core.level.GiftLevelProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

internal class ComboStateListener(private val giftView: GiftView) : AnimationCallback {

    override fun onPlayed() {
        giftView.giftPlayListener?.onPlayed()
    }

    override fun onComboShow() {
        val comboLayout = giftView.getCachedView<LinearLayout>(R.id.combo_body)
        // Tray items, views with combo display turned off, and layouts without combo_body skip the
        // combo animation and end the phase at once.
        if (giftView.giftInfo is GiftTrayItem || !giftView.isShowCombo || comboLayout == null) {
            hideCombo()
            return
        }
        comboLayout.visibility = View.VISIBLE
        giftView.animatorSet = giftView.animationFactory.createComboAnimation(comboLayout, this)
        giftView.isComboShowing = true
        giftView.animatorSet?.start()
    }

    override fun onAnimationFinished() {
        giftView.giftPlayListener?.onPlayed()
    }

    override fun hideCombo() {
        // Any earlier timer is disposed first, so at most one delayed restart is outstanding.
        giftView.disposable?.dispose()
        if (giftView.isComboPending()) {
            giftView.disposable =
                Observable.timer(giftView.comboDelay, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TimerTickConsumer())
        }
        val giftInfo = giftView.giftInfo
        val repeatCount = giftInfo?.repeatCount ?: 0
        // For example, repeatCount 10 and comboIndex 3 give a total of 30, the same product
        // GiftMessageHelper uses for the background tier; a null giftInfo gives 0.
        val total = repeatCount * (giftInfo?.comboIndex ?: 0)
        //getQueueLimit 的结果不小于 2 时，礼物图标展示闪光效果
        val levelProvider = giftView.levelProvider
        // The shimmer is only considered when the provider is a GiftLevelProvider; any other
        // provider skips it.
        if (levelProvider is GiftLevelProvider) {
            if (levelProvider.getQueueLimit(total) >= 2) {
                val giftIconMaskView = giftView.getCachedView<GiftIconMaskView>(R.id.gift_icon_mask)
                giftIconMaskView?.startShimmer()
            }
        }
        giftView.isComboShowing = false
        giftView.phaseCallback?.onEnter()
    }

    override fun onComboEnd() {
        giftView.phaseCallback?.onReset()
    }

    fun scheduleStart() {
        // Posting queues the task on the view's message queue instead of building the animator
        // inside the caller.
        giftView.post(AnimationStartTask())
    }

    internal inner class AnimationStartTask : Runnable {
        override fun run() {
            val animationFactory = giftView.animationFactory
            giftView.animatorSet = animationFactory.createGiftAnimation(giftView, this@ComboStateListener)
            giftView.animatorSet?.start()
            giftView.phaseCallback?.onLeave()
        }
    }

    /**
     * 计时结束后安排礼物动画开始
     */
    inner class TimerTickConsumer : Consumer<Long> {
        /**
         * The tick value is ignored; only the timer firing matters.
         */
        override fun accept(value: Long) {
            scheduleStart()
        }
    }
}
