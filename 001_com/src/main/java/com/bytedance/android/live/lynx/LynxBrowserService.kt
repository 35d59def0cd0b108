package com.bytedance.android.live.lynx

import com.bytedance.android.live.browser.BrowserService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.utility.HostContext
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import org.json.JSONObject

/**
 * The Lynx service with no Lynx engine in the program: a Lynx page's link ("schema" or "url" of the
 * call's extra, a JSON object, or the extra itself) goes to the SDK's link handler, which opens what
 * it knows (a Lynx dialog shows its fallback web page).
 */
class LynxBrowserService : BrowserService2 {

    override val version: String = "none"

    override fun openLynx(extra: String) {
        val json = runCatching { JSONObject(extra) }.getOrNull()
        val schema = json?.optString("schema")?.takeIf { it.isNotEmpty() }
            ?: json?.optString("url")?.takeIf { it.isNotEmpty() }
            ?: extra.takeIf { json == null && it.isNotEmpty() }
            ?: return
        ServiceManager.getService(ILiveActionHandler::class.java)?.handle(HostContext.getContext(), schema)
    }
}
