/*
 * Sends gift analytics: a panel-show report built from the room, the data center state and
 * caller-supplied bundle extras, plus description and error logs under the ttlive_gift tag.
 * trackGiftShow emits two events in a row, an enableGift show event carrying room request data and
 * then a gift_show event with a string map. It also stores the resolved gift_show_from value in
 * giftShowFrom as shared state for later readers. logDesc is a shortcut into logGiftError with no
 * gift or message id.
 */
package com.bytedance.android.livesdk.gift.platform.core.event

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.EventTracker2
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.report.model.EventPageInfo
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import org.json.JSONObject

/**
 * 礼物事件统计类
 */
object GiftEventTracker{
    @JvmStatic val instance: GiftEventTracker get() = this

    /**
     * Holds the last gift_show_from value sent by trackGiftShow; it stays "icon" until that method
     * runs.
     */
    var giftShowFrom = "icon"

    /**
     * 上报礼物面板展示事件
     *
     * @param recommendEntry 额外埋点参数
     * @param context 上下文
     * @param dataCenter 用于读取横竖屏与连线状态
     * @param room 直播间信息
     * @param eventObject 埋点来源信息
     * @param toUserId 收礼人id
     */
    fun trackGiftShow(
        recommendEntry: Bundle?,
        context: Context,
        dataCenter: DataCenter?,
        room: Room?,
        eventObject: JSONObject,
        toUserId: Long
    ) {
        val logExtra = JSONObject()
        // Any JSON failure here is swallowed, so the show event still goes out with whatever
        // fields were put before the failure.
        try {
            val liveFrom = eventObject.opt("live_source")
            logExtra.put("live_source", liveFrom)
            logExtra.put("request_id", room?.requestId)
            logExtra.put("log_pb", room?.log_pb)
        } catch (e: Exception) {
        }
        // A missing room reports id 0 rather than skipping the event.
        EventTracker2.of(context).trackEventWithExtra(
            "enableGift",
            "show",
            room?.id ?: 0, 0, logExtra
        )
        val logHashMap: MutableMap<String, String> = HashMap()
        // Only primitive and String bundle values are copied as strings; other value types, such
        // as nested bundles, are dropped.
        recommendEntry?.run {
            for (key in keySet()) {
                val value = get(key)
                if (value is Boolean || value is Byte || value is Char ||
                    value is Double || value is Float ||
                    value is Int || value is Long || value is Short ||
                    value is String
                ) {
                    logHashMap[key] = value.toString()
                }
            }
        }
        val isPortrait = dataCenter?.get(
            "data_is_portrait", true
        )
        // A null dataCenter yields null here, which maps to "1", the same as landscape.
        val orientation = if (isPortrait == true) "0" else "1"
        logHashMap["room_orientation"] = orientation
        logHashMap["to_user_id"] = "$toUserId"
        // The receiver counts as anchor only when it is the room owner; with no room it is always
        // guest.
        val userType = if (room != null && toUserId == room.ownerUserId) "anchor" else "guest"
        logHashMap["to_user_type"] = userType
        // Without a data center the link state falls back to 0 before it is turned into a scene
        // name.
        val linkStatus =
            dataCenter?.get("data_link_state", 0) ?: 0
        var currentRoomMode: String = ServiceManager.getService(IInteractService::class.java)
            .changeMode2String(linkStatus)
        logHashMap["send_gift_scene"] = currentRoomMode
        // A gift_show_from passed in the bundle wins; otherwise "icon" is used, so an empty bundle
        // reports icon.
        if (!logHashMap.containsKey(
                "gift_show_from"
            )
        ) {
            val startFrom = "icon"
            logHashMap["gift_show_from"] = startFrom
        }
        giftShowFrom = logHashMap["gift_show_from"] ?: "icon"
        com.bytedance.android.livesdk.analytics.EventTracker.getInstance().sendLog(
            "gift_show",
            logHashMap,
            Room::class.java,
            ReportBuilder()
                .roomId("live_interact")
                .eventType("live_detail"),
            EventPageInfo()
        );
    }


    fun logDesc(desc: String) {
        logGiftError(desc, null, null)
    }

    /**
     * 上报礼物日志
     *
     */
    fun logGiftError(desc: String, giftId: String?, msgId: String?) {
        val logMap: MutableMap<String, String?> = HashMap()
        // Empty or null fields are left out of the map, so logDesc sends only desc.
        if (!TextUtils.isEmpty(desc)) {
            logMap["desc"] = desc
        }
        if (!TextUtils.isEmpty(giftId)) {
            logMap["gift_id"] = giftId
        }
        if (!TextUtils.isEmpty(msgId)) {
            logMap["msg_id"] = msgId
        }
        RoomJsonProvider
            .getInstance()
            .log("ttlive_gift", logMap)
    }
}
