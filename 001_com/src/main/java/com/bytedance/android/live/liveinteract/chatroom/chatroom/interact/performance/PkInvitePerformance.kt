/*
 * Times one invite-list load in two phases and reports it to EventReporter under a single monitor
 * key. start stamps startTime, finishRequest stamps the response and records the request time, and
 * finishDraw records the draw time and reports the whole span. A timestamp of zero means that
 * phase has not happened yet, so the calls must come in this order.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance

import com.bytedance.android.live.core.log2.EventReporter
import org.json.JSONObject

/**
 * Tracks performance from the initiation of the invite list request
 * to the completion of list rendering.
 */
class PkInvitePerformance {
    companion object {
        @JvmField
        var changeRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    var startTime = 0L
    var responseTime = 0L
    var endTime = 0L
    /**
     * Reused across runs. put overwrites the same keys, so each report carries the latest values.
     */
    var extras = JSONObject()
    var stage = 0

    fun start() {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, localChangeRedirect, false, 12541
            ).isSupported
        ) {
            return
        }
        startTime = System.currentTimeMillis()
    }

    /**
     * Stage 1 reports with status 1 right after the response and ends the run by clearing
     * startTime, so a later finishDraw does nothing. Stage 0 leaves the run open for finishDraw.
     * Any other value records the time but reports nothing.
     */
    fun finishRequest(stage: Int) {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(
                    stage
                ), this, localChangeRedirect, false, 12544
            ).isSupported
        ) {
            return
        }
        responseTime = System.currentTimeMillis()
        // responseTime is stamped even when start was never called, but with startTime at 0
        // nothing is recorded and finishDraw also skips.
        if (startTime != 0L) {
            extras.put("reqeust_time", responseTime - startTime)
            this.stage = stage
        } else {
            return
        }
        if (stage == 1) {
            EventReporter.monitorStatus("ttlive_pk_performance_fetch_invite_list_time", 1, extras)
            startTime = 0
        }
    }

    fun finishDraw() {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOfNulls<Any>(0), this, localChangeRedirect, false, 12543
            ).isSupported
        ) {
            return
        }
        if (startTime != 0L) {
            if (responseTime == 0L) {
                return
            }
        } else {
            return
        }
        endTime = System.currentTimeMillis()
        // Example: start at 1000 ms, response at 1300 ms and draw at 1450 ms give a request time
        // of 300, a draw_time of 150 and a reported duration of 450.
        extras.put("draw_time", endTime - responseTime)
        if (stage == 0) {
            EventReporter.reportStatusAndDuration(
                "ttlive_pk_performance_fetch_invite_list_time", 0, endTime - startTime, extras
            )
            startTime = 0
            responseTime = 0
        }
    }
}
