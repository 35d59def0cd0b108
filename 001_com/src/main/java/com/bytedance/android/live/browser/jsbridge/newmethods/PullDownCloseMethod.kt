/*
 * Forwards a page's pull-down-close setting to native listeners. The typed bridge parses the
 * call's arguments into PullDownCloseParams, and invoke posts that int as a SetPullDownCloseEvent
 * on the live EventBus, then replies with null. A Robust patch on changeQuickRedirect can take
 * over the call first.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.jsbridge.event.SetPullDownCloseEvent
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PullDownCloseMethod : AbstractTypedJsMethod<PullDownCloseMethod.PullDownCloseParams, JsonObject>() {
    override fun invoke(param: PullDownCloseParams, callContext: BridgeContext): JsonObject? {
        if (PatchProxy.isSupport(arrayOf(param, callContext), this, changeQuickRedirect, false, 6066)) {
          return PatchProxy.accessDispatch(arrayOf(param, callContext), this, changeQuickRedirect, false, 6066) as JsonObject?
        }

      EventBus.get().post(SetPullDownCloseEvent(param.pullDownClose))
        return null
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Gson fills this field from "pull_down_close". When the page omits that key, the field keeps
     * its default of 0, so a close event with 0 is posted.
     */
    class PullDownCloseParams {
        @SerializedName("pull_down_close")
        var pullDownClose: Int = 0
    }
}
