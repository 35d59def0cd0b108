/*
 * Handles the play-settings toolbar button. Binding logs a show event. A click opens a settings
 * dialog, marks the float-window guide as shown and logs the click. Toolbar events and unbinding
 * do nothing.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.view.View
import com.bytedance.android.livesdk.chatroom.ui.PlaySettingDialog
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.floatview.FloatWindowGuide
import com.bytedance.android.livesdk.floatview.MiniWindowLogger
import com.bytedance.ies.sdk.widgets.DataCenter

class PlaySettingBehavior(var context: Context) : ToolbarListener.ToolbarViewListener {

    override fun bindView(newView: View, newDataCenter: DataCenter) {
        // This runs on every bind, so each rebind logs one more show event.
        MiniWindowLogger.instance.show()
    }

    override fun onToolbarEvent(command: ToolbarCommand) {

    }

    override fun unbindView(oldView: View, oldDataCenter: DataCenter) {

    }

    override fun onClick(view: View) {
        // Inside apply, the dialog is shown first, and then the guide is marked and the click is
        // logged.
        PlaySettingDialog(context).apply {
            show()
            // opening the settings counts as having seen both guides
            FloatWindowGuide.markPlaySettingGuideShown()
            MiniWindowLogger.instance.clickSetting()
        }
    }
}
