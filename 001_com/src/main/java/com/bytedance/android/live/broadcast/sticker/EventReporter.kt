/*
 * Forwards effect monitoring events to the live core monitor, which is imported here as
 * LiveMonitor. Timed values go to monitorDuration and plain events go to monitorStatus, with
 * serviceName and extra passed through untouched. Each method returns early when PatchProxy
 * reports that a patch handled the call.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.core.log2.EventReporter as LiveMonitor
import com.bytedance.android.live.effect.api.EffectEventReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

internal class EventReporter : EffectEventReporter {
    // Always reported with status 0, whatever type is passed in
    override fun reportEventWithValue(serviceName: String, type: Int, value: Long, extra: JSONObject) {
        if (PatchProxy.proxy(arrayOf(serviceName, 0, value, extra), this, changeQuickRedirect, false, 2193).isSupported) {
            return
        }
        LiveMonitor.monitorDuration(serviceName, 0, value, extra)
    }

    // Always reported with status 1, whatever type is passed in
    override fun reportEvent(serviceName: String, type: Int, extra: JSONObject) {
        if (PatchProxy.proxy(arrayOf(serviceName, 1, extra), this, changeQuickRedirect, false, 2195).isSupported) {
            return
        }
        LiveMonitor.monitorStatus(serviceName, 1, extra)
    }

    /**
     * Unlike reportEvent, this method keeps the caller's type as the status. For example, type 3
     * reaches monitorStatus as status 3.
     */
    override fun reportExtra(serviceName: String, type: Int, extra: JSONObject) {
        if (PatchProxy.proxy(arrayOf(serviceName, type, extra), this, changeQuickRedirect, false, 2194).isSupported) {
            return
        }
        LiveMonitor.monitorStatus(serviceName, type, extra)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
