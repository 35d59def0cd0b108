/*
 * Lets the page trigger a refresh: invoke ignores its params, posts a new RefreshEvent on the
 * default EventBus and replies right away with an empty JSON object.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.RefreshEvent
import com.bytedance.ies.jsbridge.core.AbstractJsMethod
import com.bytedance.ies.jsbridge.core.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class NotifyEventMethod : AbstractJsMethod<JSONObject, JSONObject>() {

    override fun invoke(params: JSONObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 32170).isSupported) {
            return
        }

        EventBus.getDefault().post(RefreshEvent())
        // The reply goes out as soon as the event is posted and does not wait for subscribers to
        // handle it.
        finishWithResult(JSONObject())
    }

    override fun onTerminate() {

    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
