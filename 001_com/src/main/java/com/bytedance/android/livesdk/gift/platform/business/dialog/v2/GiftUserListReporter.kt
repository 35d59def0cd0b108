package com.bytedance.android.livesdk.gift.platform.business.dialog.v2

import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventPageInfo
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** The receiver list's pick, tracked under the name GiftUserListFragment calls it by. */
object GiftUserListReporter {

    /** A receiver picked from the list: who, out of how many, anchor or guest, the link's scene. */
    @JvmStatic
    fun trackGiftShow(toUserId: Long, userCount: Int, toUserType: String, sendGiftScene: String?) {
        val params = HashMap<String, String>()
        params["to_user_id"] = toUserId.toString()
        params["user_cnt"] = userCount.toString()
        params["to_user_type"] = toUserType
        params["send_gift_scene"] = sendGiftScene ?: ""
        EventTracker.getInstance().sendLog("livesdk_gift_show_change_user", params, Room::class.java,
            ReportBuilder().eventType("click"), EventPageInfo())
    }
}
