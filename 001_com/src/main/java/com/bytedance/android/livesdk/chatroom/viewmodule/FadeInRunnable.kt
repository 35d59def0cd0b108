/*
 * Sets the widget's container view to full opacity if the container exists, which ends the delayed
 * fade-in.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View

internal class FadeInRunnable internal constructor(
    private val widget: BottomLeftBannerContainerWidget,
    private val view: View
) : Runnable {

    override fun run() {
        widget.containerView?.alpha = 1f
    }
}
