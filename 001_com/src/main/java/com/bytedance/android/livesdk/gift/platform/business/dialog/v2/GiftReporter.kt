package com.bytedance.android.livesdk.gift.platform.business.dialog.v2

import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventPageInfo
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** The gift panel's receiver picker events. */
object GiftReporter {

    /** The receiver picker opened: who receives now, how many guests are linked, the link's scene. */
    @JvmStatic
    fun reportGiftShowChangeClick(toUserId: Long, guestCount: Int, room: Room?, sendGiftScene: String?) {
        val params = HashMap<String, String>()
        params["to_user_id"] = toUserId.toString()
        params["to_user_type"] = if (room != null && room.ownerUserId == toUserId) "anchor" else "guest"
        params["guest_cnt"] = guestCount.toString()
        params["send_gift_scene"] = sendGiftScene ?: ""
        EventTracker.getInstance().sendLog("livesdk_gift_show_change_click", params, Room::class.java,
            ReportBuilder().eventType("click"), EventPageInfo())
    }
}
