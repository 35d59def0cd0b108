/*
 * Reads a pull-down height from the page's call and posts it as a SetPullDownHeightEvent on the
 * live EventBus, then replies with null. Unlike the close method, it takes raw JSON instead of a
 * typed params class.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.jsbridge.event.SetPullDownHeightEvent
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class PullDownHeightMethod : AbstractTypedJsMethod<JSONObject, JsonObject>() {
    override fun invoke(param: JSONObject, callContext: BridgeContext): JsonObject? {
      if (PatchProxy.isSupport(arrayOf(param, callContext), this, changeQuickRedirect, false, 6067)) {
        return PatchProxy.accessDispatch(arrayOf(param, callContext), this, changeQuickRedirect, false, 6067) as JsonObject?
      }

      val args: JSONObject? = param.optJSONObject("args")
        // A missing "args" object or a missing key both give 0. For example, {"args":{}} posts
        // height 0, and a non-numeric value also falls back to 0.
        val height = args?.optInt("pull_down_height", 0) ?: 0
        EventBus.get().post(SetPullDownHeightEvent(height))
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
