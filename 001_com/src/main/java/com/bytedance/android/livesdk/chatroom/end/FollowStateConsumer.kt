/*
 * Keeps the follow animation and icon on the live-end title in step with a follow action result. A
 * success shows them, and a failure hides them unless the animation is still playing.
 */
package com.bytedance.android.livesdk.chatroom.end

import com.bytedance.android.livesdk.R
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FollowStateConsumer(private val widget: LiveEndTitleWidget) : Consumer<ActionResult> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(actionResult: ActionResult?) {
        // Null results, and results that arrive after the widget's view is no longer valid, change
        // nothing.
        if (!PatchProxy.proxy(arrayOf(actionResult), this, changeQuickRedirect, false, 18720).isSupported && this.widget.isViewValid) {
            if (actionResult == null) {
                return
            }
            // Visibility 0 is View.VISIBLE. For example, a failed result while the follow
            // animation is running leaves both views as they are.
            if (actionResult.code != 0 && this.widget.contentView.findViewById<LottieAnimationView>(R.id.follow).visibility == 0 && !this.widget.contentView.findViewById<LottieAnimationView>(R.id.follow).isAnimating) {
                this.widget.contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = View.GONE
                this.widget.contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.GONE
            }
            // Visibility 8 is View.GONE, so a success only restores views that a failure hid.
            if (actionResult.code == 0 && this.widget.contentView.findViewById<LottieAnimationView>(R.id.follow).visibility == 8) {
                this.widget.contentView.findViewById<LottieAnimationView>(R.id.follow).visibility = View.VISIBLE
                this.widget.contentView.findViewById<ImageView>(R.id.follow_icon).visibility = View.VISIBLE
            }
        }
    }
}
