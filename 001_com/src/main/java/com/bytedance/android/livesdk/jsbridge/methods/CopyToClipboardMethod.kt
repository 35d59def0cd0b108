/*
 * Puts the page's "content" string on the system clipboard as plain text, writing the outcome into
 * the result object the bridge passes in.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bytedance.ies.web.jsbridge.JsCallHandler
import com.bytedance.ies.web.jsbridge.JsMessage
import org.json.JSONObject

/**
 * "copyToClipboard": puts the page's "content" on the clipboard; code 1 when copied, 0 for no text.
 */
class CopyToClipboardMethod(private val context: Context) : JsCallHandler {
    override fun call(message: JsMessage, result: JSONObject) {
        val content = message.params.optString("content")
        // A missing key also reads as empty through optString, so nothing is copied and code 0
        // answers.
        if (content.isEmpty()) {
            result.put("code", 0)
            return
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("content", content))
        result.put("code", 1)
    }
}
