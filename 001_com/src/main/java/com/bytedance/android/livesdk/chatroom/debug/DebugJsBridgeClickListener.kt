/*
 * Click listener for the JS bridge debug item: it opens a fixed debug page in the host's live
 * browser with an empty Bundle, using the dialog's context.
 */
package com.bytedance.android.livesdk.chatroom.debug

import android.os.Bundle
import android.view.View

import com.bytedance.android.livesdk.TTLiveSDKContext

class DebugJsBridgeClickListener(val dialog: DebugDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        TTLiveSDKContext.getHostService().browserService().openLiveBrowser(
            "http://cdn.example/ies/webcast/pages/jsb/index.html#/", Bundle(),
            dialog.context
        )
    }
}
