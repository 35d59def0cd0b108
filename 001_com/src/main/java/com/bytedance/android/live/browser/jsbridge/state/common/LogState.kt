/*
 * Gathers the current tracking parameters from three EventTracker filters, keyed by ReportBuilder,
 * Room and LiveShareLog, and flattens them into one JSON object for the page. The filters are
 * merged in that order into the same object, so when two filters share a key, the later filter's
 * value overwrites the earlier one.
 */
package com.bytedance.android.live.browser.jsbridge.state.common

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.SimpleStateMethod
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.model.LiveShareLog
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class LogState : SimpleStateMethod() {
    override fun currentValue(data: JsonElement?): Any {
        val result = JsonObject()

        run {

            val reportBuilderFilter = EventTracker.inst().getFilter(ReportBuilder::class.java)
            // A filter with no params map adds nothing, and entries whose value is null are
            // skipped, so no key from these filters reaches the page with a null value.
            reportBuilderFilter.getParams()?.let { params ->
                params.entries.forEach { entry ->
                    params[entry.key]?.let {
                        result.addProperty(entry.key, entry.value)
                    }
                }
            }
        }
        run {
            // Room params come after ReportBuilder params, so a key present in both ends up with
            // the Room value.
            val roomFilter = EventTracker.inst().getFilter(Room::class.java)
            roomFilter.getParams()?.let { params ->
                params.entries.forEach { entry ->
                    params[entry.key]?.let {
                        result.addProperty(entry.key, entry.value)
                    }
                }
            }
        }
        run {
            // LiveShareLog params are merged last, so on a shared key they win over both earlier
            // filters.
            val filter = EventTracker.inst().getFilter(LiveShareLog::class.java)
            filter.getParams()?.let { params ->
                params.entries.forEach { entry ->
                    params[entry.key]?.let {
                        result.addProperty(entry.key, entry.value)
                    }
                }
            }
        }
        return result
    }

    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.CommonStateKey.LOG
}
