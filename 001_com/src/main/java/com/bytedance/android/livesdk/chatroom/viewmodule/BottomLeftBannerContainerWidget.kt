/*
 * Shows bottom-left introduction cards in the widget's container and hides them when a commerce ad
 * is flagged as showing. onChanged handles both data-center keys. It either takes a hide path or,
 * when no ad is showing, sets the promotion-container flag, adds the new card with an entry
 * animation and fades out the previous first child. Hiding plays the entry animation backwards,
 * and only empties the container and clears the flag when that animation ends.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.config.BannerAnimationConfig
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

class BottomLeftBannerContainerWidget : LiveRecyclableWidget(), Observer<KVData> {

    override fun onInit(vararg objects: Any?) {
    }

    override fun onLoad(vararg objects: Any) {
        dataCenter.observeForever(
            "data_view_bottom_left_introduction_card",
            this@BottomLeftBannerContainerWidget
        )
        dataCenter.observe(
            "cmd_commerce_ad_show",
            this@BottomLeftBannerContainerWidget
        )
    }

    override fun onUnload() {
        dataCenter?.removeObserver(this)
    }

    /**
     * A true ad flag hides the container at once; a false one matches neither check below and
     * changes nothing.
     */
    override fun onChanged(kvData: KVData?) {
        kvData ?: return
        if ("cmd_commerce_ad_show" == kvData.key && kvData.getData<Boolean>() == true) {
            hideContainer()
            return
        }
        if ("data_view_bottom_left_introduction_card" == kvData.key) {
            // A null card hides the container.
            val view = kvData.getData<View>() ?: return hideContainer()
            // The flag defaults to false when unset, so a card that arrives during an ad is hidden
            // instead of shown.
            val showAdCard = dataCenter.get("cmd_commerce_ad_show", false) as Boolean
            if (!showAdCard) {
                dataCenter?.put("data_promotion_card_container_show", true)
                val container = containerView
                // This is read before showContainer adds the new card, so the fade-out targets the
                // previous card.
                val containerLeftChildView =
                    container?.getChildAt(0)
                showContainer(view)
                if (containerLeftChildView != null) {
                    containerLeftChildView.animate().alpha(0f).setDuration(400)
                        .withEndAction(RemoveViewRunnable(containerLeftChildView, this))
                        .start()
                }
            } else {
                hideContainer()
            }
        }
    }

    private fun showContainer(view: View) {
        val container = containerView
        if (container != null) {
            // An empty container starts transparent, and FadeInRunnable restores full opacity 60
            // ms later.
            if (container.childCount == 0) {
                container.alpha = 0f
                container.postDelayed(
                    FadeInRunnable(
                        this@BottomLeftBannerContainerWidget,
                        view
                    ), 60
                )
            }
            containerView.visibility = View.VISIBLE
            container.addView(view)
            view.startAnimation(createAnimation())
        }
    }

    private fun hideContainer() {
        val container = containerView ?: return
        val isAnimationOnGoing: Boolean =
            container.animation != null && container.animation.hasStarted() && !container.animation.hasEnded()
        if (container.childCount != 0) {
            // If a container animation is still running, such as an earlier hide, this call does
            // nothing.
            if (isAnimationOnGoing) {
                return
            }
            // Plays the show animation backwards, then clears the container.
            container.startAnimation(createAnimation())
            container.animation.interpolator = ReverseInterpolator
            container.animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Clearing the flag here, and not when the hide starts, keeps the container
                    // reported as shown until it is visually gone.
                    containerView?.removeAllViews()
                    dataCenter?.put(
                        "data_promotion_card_container_show",
                        false
                    )
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
        }
    }

    /**
     * The config flag picks between two animation resources.
     */
    private fun createAnimation(): Animation {
        val animationId: Int =
            if (BannerAnimationConfig.get().enabled) {
                2130968914
            } else {
                2130968915
            }
        return AnimationUtils.loadAnimation(context, animationId)
    }
}

private object ReverseInterpolator : Interpolator {

    /**
     * An input of 0.25 yields 0.75, so the animation runs from its end state back to its start.
     */
    override fun getInterpolation(input: Float): Float = 1.0f - input
}
