/*
 * Removes the captured view from the widget's container when run; the bottom-left widget uses it
 * as its fade-out end action.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.view.View

internal class RemoveViewRunnable(
    private val view: View,
    private val widget: BottomLeftBannerContainerWidget
) : Runnable {

    override fun run() {
        widget.containerView?.removeView(view)
    }
}
