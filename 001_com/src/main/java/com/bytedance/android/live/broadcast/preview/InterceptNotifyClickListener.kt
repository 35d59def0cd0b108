/*
 * Click handler that sends the intercept's schema through the RoomService action handler along
 * with the fragment's host activity, then tracks a click event tagged with the intercept type.
 */
package com.bytedance.android.live.broadcast.preview

import android.view.View
import com.bytedance.android.live.broadcast.model.InterceptInfo
import com.bytedance.android.live.room.RoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InterceptNotifyClickListener(
        private val interceptInfo: InterceptInfo,
        private val fragment: StartLiveFragment
) : View.OnClickListener {
    override fun onClick(it: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 3442).isSupported) {
            return
        }
        // The activity is read at click time, not at construction; if handle throws, the event
        // below is not tracked.
        ServiceManager.getService(RoomService::class.java).actionHandler().handle(fragment.activity, interceptInfo.schema);
        // interceptType is sent in its string form under intercept_type.
        EventTracker.getInstance().track("livesdk_live_intercept_notify_click", hashMapOf("intercept_type" to interceptInfo.interceptType.toString()))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
