package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect

/**
 * Brings a toolbar entry that arrives while the toolbar shows into its row ([container]): the
 * entry slides in from the row's start, its start margin running from minus its width to
 * [DEFAULT_MARGIN] (MarginAnimatorUpdateListener); AnimatorCallbackListener runs the caller's end
 * action once the slide is over or cancelled. An entry animation that stands in the entry's place
 * gives it back to the row when it ends (HideEntryAction).
 */
class ToolbarItemHelper(val container: ViewGroup?) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /** The start margin of an entry in the row once it is in place. */
        const val DEFAULT_MARGIN = 0f

        const val SLIDE_DURATION = 300L
    }

    fun slideIn(itemView: View, onEnd: () -> Unit) {
        itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val animator = ValueAnimator.ofFloat(-itemView.measuredWidth.toFloat(), DEFAULT_MARGIN)
        animator.duration = SLIDE_DURATION
        animator.addUpdateListener(MarginAnimatorUpdateListener(animator, itemView, onEnd, SLIDE_DURATION))
        animator.addListener(AnimatorCallbackListener(animator, itemView, onEnd, SLIDE_DURATION))
        animator.start()
    }
}
