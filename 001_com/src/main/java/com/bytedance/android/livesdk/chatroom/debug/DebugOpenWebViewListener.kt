/*
 * Save listener that opens whatever text was entered, as a URL, in the host's live browser,
 * launched from the dialog's activity with an empty Bundle.
 */
package com.bytedance.android.livesdk.chatroom.debug

import android.os.Bundle

import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.chatroom.debug.item.DebugItem

class DebugOpenWebViewListener(val dialog: DebugDialog) : DebugItem.SaveListener {
    override fun onSave(text: String) {
        TTLiveSDKContext.getHostService().browserService().openLiveBrowser(
            text, Bundle(),
            dialog.activity
        )
    }
}
