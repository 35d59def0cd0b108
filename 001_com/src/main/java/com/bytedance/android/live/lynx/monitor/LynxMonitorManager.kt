/*
 * Collects JSON events in a shared list and uploads them as one batch request. Callers append to
 * pendingEvents directly; flushPendingEvents wraps the list in a map with ev_type "batch", parses
 * its string form into a Gson element and posts it through LynxApi, ignoring the response and
 * sending errors to the error consumer.
 */
package com.bytedance.android.live.lynx.monitor

import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.retrofit2.http.Body
import com.bytedance.retrofit2.http.POST
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.reactivex.Observable
import org.json.JSONObject

object LynxMonitorManager {
    @JvmField
    val pendingEvents = mutableListOf<JSONObject>()
    private val jsonParser = JsonParser()

    fun flushPendingEvents() {
        // An empty list sends no request.
        if (pendingEvents.size <= 0) return
        ApiServiceProvider.getInstance().getService(LynxApi::class.java).reportError(
            jsonParser.parse(
                mapOf(
                    "ev_type" to "batch",
                    "list" to pendingEvents
                ).toString()
            )
        ).compose(RxUtils.createSubject()).subscribe(RxUtils.getNoOpConsumer(), RxUtils.getErrorConsumer())
        // The list is cleared right after subscribing, before any response, so events are not kept
        // for a retry if the upload fails.
        pendingEvents.clear()
    }

    interface LynxApi {
        @POST("https://log.example/log/sentry/v2/api/slardar/batch/")
        fun reportError(@Body params: JsonElement): Observable<Any>
    }
}
