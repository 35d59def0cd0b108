/*
 * A function object that returns a new FrameLayout on each call, sized to fill its parent.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.RelativeLayout

class FrameLayoutFactory(
    private val context: Context
) : () -> FrameLayout {
    override fun invoke(): FrameLayout {
        return FrameLayout(context).apply {
            // These layout params fit a RelativeLayout parent.
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )
        }
    }
}
