/*
 * Displays a content view tilted 30 degrees in the top-right of the badge's contentContainer and
 * animates it. Assigning contentView swaps the child, applies the stored margins and cancels any
 * animator; startShakeAnimation and getEntryAnimation then animate that view. currentAnimator is
 * the shared state: a shake sets it, and the content setter, cancelAnimation and the shake's end
 * callback clear it. Each setter and method returns early when PatchProxy.proxy reports the call
 * as supported.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import com.bytedance.android.live.core.utils.doOnEnd
import com.bytedance.android.live.core.utils.setLayoutMarginRight
import com.bytedance.android.live.core.utils.setLayoutMarginTop
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimatedIndicator @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : IconBadgeView(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var currentAnimator: Animator? = null


    var contentTopMargin: Int = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, patchRedirect, false, 19591).isSupported) {
                return
            }
            // Applied to the current view now, and copied into any view later assigned to
            // contentView, so margins can be set before or after the view.
            contentView?.setLayoutMarginTop(value)
            field = value
        }

    var contentRightMargin: Int = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, patchRedirect, false, 19597).isSupported) {
                return
            }
            contentView?.setLayoutMarginRight(value)
            field = value
        }

    var contentView: View? = null
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, patchRedirect, false, 19598).isSupported) {
                return
            }
            if (value != field) {
                this.contentContainer.removeView(field)
                if (null != value) {
                    this.contentContainer.addView(value)
                    // 30 degrees is the resting angle, and the shake keyframes start and end
                    // there.
                    value.rotation = 30f
                    (value.layoutParams as? FrameLayout.LayoutParams)?.let {
                        it.gravity = Gravity.RIGHT or Gravity.TOP
                        it.topMargin = contentTopMargin
                        it.rightMargin = contentRightMargin
                        it.leftMargin = 0
                        it.bottomMargin = 0
                    }
                }
                // The old animator still targets the previous view, so it is cancelled before the
                // new view is stored.
                currentAnimator?.cancel()
                this.currentAnimator = null
                field = value
            }
        }

    /**
     * Passing contentContainer with attachToRoot false gives the view layout params from that
     * container without adding it; assigning the result to contentView adds it.
     */
    fun inflateContent(resId: Int): View {
        val result = PatchProxy.proxy(arrayOf<Any>(resId), this, patchRedirect, false, 19595)
        if (result.isSupported) {
            return result.result as View
        }
        return LayoutInflater.from(context)
                .inflate(resId, this.contentContainer, false)
    }

    /**
     * 启动晃动动画
     */
    fun startShakeAnimation() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 19593).isSupported) {
            return
        }
        // end() jumps the old set to its final values, so the view is back at 30 degrees before
        // the new shake begins.
        if (currentAnimator != null) {
            currentAnimator?.end()
            this.currentAnimator = null
        }
        val contentView = this.contentView ?: return
        // Swings out to 45 and 15 degrees three times around the 30 degree rest within 700 ms.
        val action = ObjectAnimator.ofFloat(
                contentView,
                "rotation",
                30f, 45f, 15f, 45f, 15f, 45f, 15f, 30f
        ).setDuration(700)
        // after(1000) delays the clone from the set's start, so the first shake runs from 0 to 700
        // ms and the clone from 1000 to 1700 ms.
        val shakeSet = AnimatorSet().apply {
            play(action)
            play(action.clone()).after(1000)
        }
        shakeSet.doOnEnd {
            currentAnimator = null
        }
        shakeSet.start()
        currentAnimator = shakeSet
    }

    /**
     * 停止动画
     */
    fun cancelAnimation() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 19596).isSupported) {
            return
        }
        // Ending snaps the rotation back to 30 degrees; the reference is cleared even when nothing
        // was running.
        val animator = currentAnimator ?: return
        if (animator.isRunning) {
            animator.end()
        }
        this.currentAnimator = null
    }


    override fun getEntryAnimation(): Animator {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 19594)
        if (result.isSupported) {
            return result.result as Animator
        }
        val entryAnimation = super.getEntryAnimation()
        val contentView = this.contentView ?: return entryAnimation
        // Offsets take effect as soon as this is called, so the view stays shifted by (-35, 60) px
        // until the 1500 ms delay passes, then eases through (2, -3) to (0, 0) over 300 ms.
        contentView.translationX = -35f
        contentView.translationY = 60f
        val keyFrameAnimation = AnimatorSet().apply {
            startDelay = 1500
            playTogether(
                    ObjectAnimator.ofFloat(contentView, "translationX", contentView.translationX, 2f, 0f),
                    ObjectAnimator.ofFloat(contentView, "translationY", contentView.translationY, -3f, 0f)
            )
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        return AnimatorSet().apply {
            playTogether(entryAnimation, keyFrameAnimation)
        }
    }
}
