/*
 * Shows a small tip pill, a single-line label inside a container supplied by the provider, that
 * pops in, widens from a collapsed width to the width of the provider's icon view, holds, narrows
 * back and pops out. onCreate publishes the instance in DiggWidgetHolder, init builds the views,
 * playAnimation runs the sequence and onDestroy unpublishes the instance and resets the container.
 * init has to run before playAnimation or onDestroy, because both use the lateinit container and
 * contentView. Only one sequence runs at a time, tracked through animatorSet.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.digg.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.animation.PathInterpolatorCompat

import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.barrage.ThankAnimationController
import com.bytedance.android.livesdk.chatroom.service.DiggWidgetHolder
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DiggTipWidget(initializer: ThankAnimationController.ThankViewProvider) : ThankAnimationController(initializer) {

    companion object {
        @JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Width the container starts from and returns to during the width animation, and the width
         * onDestroy restores.
         */
        private val collapsedWidth: Int = ResourceUtils.dp2px(36f)

        private val textMargin: Int = ResourceUtils.dp2px(2f)
    }

    /**
     * Created by the provider in init; every animator step writes this view's scale, visibility or
     * layout width.
     */
    private lateinit var container: FrameLayout
    /**
     * Non-null only while a sequence is running; the set's end listener clears it, which lets the
     * next playAnimation call start a new run.
     */
    private var animatorSet: AnimatorSet? = null
    private var textView: TextView? = null
    /**
     * Only its width is used, as the widening target, read at the moment playAnimation builds its
     * animators.
     */
    private lateinit var contentView: View

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 24680).isSupported) {
            return
        }
        // Published so the tip can be triggered from elsewhere; onDestroy clears it again.
        DiggWidgetHolder.thankAnimation = this
    }

    override fun init(dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 24685).isSupported) {
            return
        }
        val isHuoShanPush = DataCenterHelper.getRoomState(dataCenter).isHuoShanPush
        container = initializer.createContainer()

        // Stays hidden until the pop-in animator starts.
        container.visibility = View.GONE
        val parent = container.parent
        (parent as? ViewGroup)?.bringToFront()

        container.setBackgroundResource(2130843742)
        textView = TextView(container.context)
        textView?.textSize = 12f
        // Picks one of two string resources depending on the room state flag read above.
        textView?.setText(if (isHuoShanPush) 2131570373 else 2131570372)
        textView?.setTextColor(Color.WHITE)
        textView?.maxLines = 1
        textView?.isSingleLine = true
        textView?.gravity = Gravity.END
        textView?.setEllipsize(null)
        val textLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Anchors the label at the left edge with a small margin, so only the container's width
        // changes while the label stays in place.
        textLayoutParams.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        textLayoutParams.leftMargin = textMargin
        container.addView(textView, textLayoutParams)
        contentView = initializer.createIcon()
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 24681).isSupported) {
            return
        }
        DiggWidgetHolder.thankAnimation = null
        // Stops any running sequence and undoes the scale, visibility and width it may have left
        // part-way, so a later run starts from the collapsed, hidden state.
        animatorSet?.cancel()
        animatorSet = null
        container.scaleX = 1f
        container.scaleY = 1f
        container.visibility = View.GONE
        container.layoutParams.width = collapsedWidth
    }

    // Pops the tip in, widens it to the content width, holds, narrows it back and pops it out.
    fun playAnimation() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 24684).isSupported) {
            return
        }
        // Calls made while a sequence is running are ignored. A full run lasts about 4.6 s: 250 ms
        // pop-in, 1200 ms widen, 2000 ms hold from the collapse start delay, 1000 ms narrow and
        // 150 ms pop-out.
        if (animatorSet != null && animatorSet!!.isStarted) return
        val set = AnimatorSet()
        val scaleUpAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(250)
        scaleUpAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24674).isSupported) {
                    return
                }
                // Scale goes from 0 to 1 over 250 ms with the default ease-in-out curve, so at 125
                // ms the container is drawn at half size.
                val scale = animation.animatedValue as Float
                container.scaleX = scale
                container.scaleY = scale
            }
        })
        scaleUpAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator) {
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 24675).isSupported) {
                    return
                }
                // Made visible only as the pop-in begins, so the pill first appears at zero scale.
                container.visibility = View.VISIBLE
            }
        })
        // Target width is the icon view's current width. For example, with a 120 px icon the
        // container widens from dp2px(36) to 120 px; if that view has not been laid out, its width
        // reads as 0.
        val expandAnimator = ValueAnimator.ofInt(collapsedWidth, contentView.width).setDuration(1200)
        // Widening and narrowing share this easing curve, which moves fast at first and settles
        // slowly.
        expandAnimator.interpolator = PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1f)
        expandAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24676).isSupported) {
                    return
                }
                // The new width is written into the existing layout params, and a layout pass is
                // requested because changing the params object alone does not re-measure the view.
                container.layoutParams.width = animation.animatedValue as Int
                container.requestLayout()
            }
        })
        val collapseAnimator = ValueAnimator.ofInt(contentView.width, collapsedWidth).setDuration(1000)
        // Inside the sequential set, this delay is the hold time at full width before narrowing
        // starts.
        collapseAnimator.startDelay = 2000
        collapseAnimator.interpolator = PathInterpolatorCompat.create(0.32f, 0.94f, 0.6f, 1f)
        collapseAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24677).isSupported) {
                    return
                }
                container.layoutParams.width = animation.animatedValue as Int
                container.requestLayout()
            }
        })
        val scaleDownAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(150)
        scaleDownAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (PatchProxy.proxy(arrayOf(animation), this, changeQuickRedirect, false, 24678).isSupported) {
                    return
                }
                val scale = animation.animatedValue as Float
                container.scaleX = scale
                container.scaleY = scale
            }
        })
        scaleDownAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 24679).isSupported) {
                    return
                }
                // Hidden again once scaled down to zero, matching the state init leaves it in.
                container.visibility = View.GONE
            }
        })

        set.playSequentially(scaleUpAnimator, expandAnimator, collapseAnimator, scaleDownAnimator)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Clearing the field here re-enables playAnimation; a cancel from onDestroy also
                // reaches this listener.
                animatorSet = null
            }
        })
        set.start()
        // Stored after start; the guard at the top of this method reads it on the next call.
        animatorSet = set
    }
}
