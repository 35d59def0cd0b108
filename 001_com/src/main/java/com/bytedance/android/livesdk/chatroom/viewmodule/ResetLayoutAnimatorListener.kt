/*
 * Restores the audio comment view after an animation ends. It applies the stored width and height,
 * clears any translation and resets the background color, then hides the view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.bytedance.common.utility.UIUtils

internal class ResetLayoutAnimatorListener(
    private val startX: Float,
    private val startY: Float,
    private val widget: AudioCommentWidget,
    private val width: Int,
    private val initialWidth: Int,
    private val height: Int,
    private val initialHeight: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val commentView = widget.commentView
        commentView.layoutParams.height = height
        commentView.layoutParams.width = width
        commentView.translationX = 0f
        commentView.translationY = 0f
        commentView.setBackgroundColor(commentView.context.resources.getColor(2131626759))
        // GONE is used rather than INVISIBLE, so the view takes no layout space until it is shown
        // again.
        UIUtils.setViewVisibility(commentView, View.GONE)
    }
}
