/*
 * A JS bridge method that reports whether cross-room PK is active. It reads "data_pk_state" from
 * the LinkCrossRoomDataHolder singleton, defaulting to DISABLED. It returns JSON with is_pk set to
 * 1 only for PK and 0 for any other state, and it ignores params.
 */
package com.bytedance.android.live.liveinteract.invite

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.ies.jsbridge.base.AbstractTypedJsMethod
import com.bytedance.ies.jsbridge.base.BridgeContext
import org.json.JSONObject

class PkStateInvoker : AbstractTypedJsMethod<Any, Any>() {

    override fun invoke(params: Any, bridgeContext: BridgeContext): Any {
        val jsonObject = JSONObject()
        val pkState = LinkCrossRoomDataHolder
                .inst().get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED)
        jsonObject.put("is_pk", if (pkState == LinkCrossRoomDataHolder.PkState.PK) 1 else 0)
        return jsonObject
    }
}
