/*
 * Answers a page's clipboard request with code 1 and the text of the clipboard's first item, or an
 * empty "content" string when there is no clip or it has no items.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import android.content.ClipboardManager
import android.content.Context
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "fetchClipBoard": the text on the clipboard ("content", empty when there is none).
 */
class FetchClipBoardMethod : AbstractTypedJsMethod<Any, JSONObject>() {
    override fun invoke(params: Any?, context: BridgeContext): JSONObject {
        val clipboard = context.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        // coerceToText still yields a string when the first item holds a URI or an intent rather
        // than plain text.
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).coerceToText(context.context) else null
        return JSONObject().put("code", 1).put("content", text?.toString() ?: "")
    }
}
