/*
 * Rx error handler for room creation: it builds a JSON payload with audit_type obs, reports it
 * under both the route_all and the route_error events, and then logs the stack trace.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.base.exception.ApiException
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.core.log2.JsonUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

object RoomCreateErrorConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 3440).isSupported) {
            return
        }
        val data = JSONObject()
        // Only an ApiException carries an error code; any other throwable sends just error_msg and
        // audit_type.
        if (e is ApiException) {
            JsonUtils.putString(data, "error_code", e.errorCode.toString())
        }
        JsonUtils.putString(data, "error_msg", e.toString())
        JsonUtils.putString(data, "audit_type", "obs")
        // Both events receive the same data with status 31, while the success path in
        // RoomCreateResponseConsumer sends 30 to route_all.
        EventReporter.report("ttlive_create_room_route_all", 31, data)
        EventReporter.report("ttlive_create_room_route_error", 31, data)
        LiveLogger.logStackTrace(6, "StartLiveFragment", e.stackTrace)
    }
}
