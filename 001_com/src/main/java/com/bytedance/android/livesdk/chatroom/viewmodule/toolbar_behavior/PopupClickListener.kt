/*
 * Click listener that dismisses the owning behavior's guide popup when its view is tapped.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View

class PopupClickListener(private val behavior: ToolbarTransformWidgetBehavior) : View.OnClickListener {
    override fun onClick(v: View?) {
        behavior.dismissPopup()
    }
}
