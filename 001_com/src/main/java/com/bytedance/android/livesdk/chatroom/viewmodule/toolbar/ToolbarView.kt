/*
 * Contract for a toolbar view, which is set up with a DataCenter and Context and then shows or
 * hides the given ToolbarButton lists.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter

interface ToolbarView
{
    fun init(dataCenter: DataCenter, context: Context)

    fun showButtons(buttons: MutableList<ToolbarButton>)

    fun hideButtons(buttons: MutableList<ToolbarButton>)
}
