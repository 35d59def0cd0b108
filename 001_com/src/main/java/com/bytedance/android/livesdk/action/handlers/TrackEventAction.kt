/*
 * Forwards a named analytics event to EventTracker, using the JSON in the params entry, converted
 * to a map, as its properties, then finishes with null.
 */
package com.bytedance.android.livesdk.action.handlers

import com.bytedance.android.livesdk.action.BaseAction
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class TrackEventAction : BaseAction<JSONObject?>() {
    override fun handle(params: Map<String, Any?>) {
        if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 17354).isSupported) {
            return
        }

        val eventName = params["event_name"]
        val extra = params["params"]?.toString()
        // Any exception while parsing extra or tracking, such as malformed JSON, is caught so that
        // finish(null) below still runs. A missing event_name skips tracking without error.
        try {
            val json = JSONObject(extra)
            if (eventName != null) {
                EventTracker.getInstance().track(eventName.toString(), toMap(json), Room::class.java, ReportBuilder::class.java)
            }
        } catch (ex: Exception) {
        }
        finish(null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun toMap(extra: JSONObject): Map<String, Any?> {
        val result = PatchProxy.proxy(arrayOf(extra), this, patchRedirect, false, 17355)
        if (result.isSupported) {
            return result.result as Map<String, Any?>
        }
        // Each JSON key is turned into a pair by ParamEntryMapper over extra. If two pairs share a
        // key, toMap keeps the last value.
        return extra.keys()
            .asSequence()
            .map(ParamEntryMapper(extra))
            .toMap()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
