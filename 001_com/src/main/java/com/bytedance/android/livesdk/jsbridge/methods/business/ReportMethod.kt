/*
 * Handles a web page's request to report a user, a comment or a live room. It chooses between an
 * anchor report event, an in-browser comment report page and the host's own report flow. invoke
 * checks the network and logs the report through reportUserEvent. It then tries each route in
 * order and returns at the first that applies: anchor report sources, then the room owner being
 * reported, then comment sources, with the host report as the fallback. reportMessage builds the
 * comment report URL from the parameters plus values held by EventTracker's filters.
 */
package com.bytedance.android.livesdk.jsbridge.methods.business

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.event.AnchorReportEvent
import com.bytedance.android.livesdk.chatroom.event.CommentReportModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.analytics.params.EventMapNode
import com.bytedance.android.livesdk.analytics.params.RoomParamProvider
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.util.NetworkUtils
import com.ss.android.common.util.UrlBuilder

class ReportMethod : AbstractTypedJsMethod<ReportMethod.ReportParams, Unit>() {

    override fun invoke(params: ReportParams, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf<Any>(params, context),
                        this, changeQuickRedirect, false, 32191).isSupported) {
            return
        }

        // With no network the call throws IllegalStateException before anything is logged or sent.
        if (!NetworkUtils.isNetworkAvailable(context.context)) {
            throw IllegalStateException("Check failed.".toString())
        }

        // user, room and fromSource must be present in the page's JSON; a missing one throws
        // NullPointerException here.
        val user = params.user!!
        val room = params.room!!
        val fromSource = params.fromSource!!
        val reportSource = params.reportSource
        
        // The ids are compared as strings: a user idStr of "42" in a room whose ownerUserId is 42
        // gives fromMine true, meaning the room's owner is the one reported.
        val fromMine = user.idStr == room.ownerUserId.toString()
        val roomService = TTLiveSDKContext.getHostService().hostReport()!!
        // ownerId and topicId start as the reported user's id and feed the RoomPayload of the host
        // report fallback; when fromMine, ownerId switches to the room id and section to "live".
        var ownerId = user.idStr.toLong()
        var topicId = user.idStr.toLong()
        var section = "user"
        if (fromMine) {
            ownerId = room.idStr.toLong()
            section = "live"
        }

        // This runs after the fromMine step, so a personal_profile source ends with section
        // "live_comment" whether or not the owner is reported.
        if (TextUtils.equals("personal_profile",
                        fromSource)) {
            section = "live_comment"
        }

        if (TextUtils.equals("live_barrage",
                        fromSource)) {

        }

        val reportedUserId = user.idStr.toLong()

        // The log is sent before any routing, so every route below is preceded by it.
        reportUserEvent(fromSource, reportedUserId)

        // This route needs both an anchor report source and a non-empty LIVE_ANCHOR_REPORT_URL; if
        // the URL is empty, control falls through to the checks below.
        if (AnchorReportEvent.isAnchorReportSource(reportSource)) {
            val url = LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.value
            
            if (!TextUtils.isEmpty(url)) {
                // The defaults describe the room owner reported by the current user in this room;
                // sources not named in the when below keep them.
                val owner = room.owner
                /** 举报对象Id  */
                var reportUserSecUid = owner.secUid
                var reportRoomId = room.idStr.toLong()
                /** 举报人的secUid  */
                val sourceSecUid = ServiceManager.getService(UserHostService::class.java)
                        .user().currentUser.secUid
                var sourceUserSecUid = sourceSecUid
                /** 直播间来源  */
                var from: String? = ""
                var audienceSecUid = ""
                /** 观众没有secUid时为其id，其余是""  */
                var anchorId = ""

                // For pk and anchor_linkmic, the reported and source secUids both become the
                // passed user's, and the room id becomes the first of that user's own room ids, or
                // 0 when there are none. For audience_audio and audience_linkmic, the user goes in
                // audienceSecUid, and anchorId carries the user's id only when that secUid is
                // empty.
                when (reportSource) {
                    "pk",
                    "anchor_linkmic" -> {
                        reportUserSecUid = user.secUid
                        sourceUserSecUid = user.secUid
                        reportRoomId = user.ownRoom?.roomIds?.firstOrNull()?.toLong()
                                ?: 0L
                        from = reportSource
                    }
                    "audience_audio",
                    "audience_linkmic" -> {
                        audienceSecUid = user.secUid
                        if (TextUtils.isEmpty(audienceSecUid)) anchorId = user.idStr
                        from = reportSource
                    }
                }
                // A null reportType is sent as an empty string.
                AnchorReportEvent(
                        reportUserSecUid,
                        reportRoomId,
                        sourceUserSecUid,
                        from,
                        audienceSecUid,
                        anchorId,
                        params.reportType ?: "",
                        user.isVcdContentAuthorized()
                ).run {
                    EventBus.getInstance().post(this)
                }
                // Returning here skips the owner, comment and host report routes.
                return
            }
        }
        // Reached when the source is not an anchor source or the anchor URL is empty. It still
        // needs that URL non-empty plus VCD_ENABLE_ANCHOR_REPORT, and posts only the owner's
        // secUid, the room id and the current user's secUid.
        if (fromMine && !TextUtils.isEmpty(LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.value)
                && LiveSettingKeys.VCD_ENABLE_ANCHOR_REPORT.value) {
            AnchorReportEvent(
                    room.owner.secUid,
                    room.idStr.toLong(),
                    ServiceManager.getService(UserHostService::class.java)
                            .user().currentUser.secUid
            ).run {
                EventBus.getInstance().post(this)
            }
            return
        }

        val url = LiveSettingKeys.LIVE_COMMENT_REPORT_URL.value

        // A comment report page opens only for personal_profile and live_barrage sources with a
        // non-empty LIVE_COMMENT_REPORT_URL; every other case goes to the host report with the
        // section chosen above.
        if (!TextUtils.isEmpty(url)
                && (TextUtils.equals("personal_profile",
                        fromSource)
                        || TextUtils.equals("live_barrage",
                        fromSource))) {
            reportMessage(context.context, params, room.idStr.toLong())
        } else {
            // The payload carries ownerId and topicId from above, with the room id set on the
            // builder before build.
            val payloadBuilder = RoomPayload.fromIds(ownerId, topicId)
            payloadBuilder.roomId = room.idStr.toLong()
            roomService.report(
                    ActivityUtils.getActivity(context.context),
                    payloadBuilder.build(),
                    section)
        }
    }

    /**
     * Logs livesdk_live_user_report with report_type report_message for personal_profile and
     * live_barrage sources and report_user otherwise, plus the reported user's id as to_user_id.
     */
    private fun reportUserEvent(fromSource: String, reportId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(fromSource, reportId),
                        this, changeQuickRedirect, false, 32189).isSupported) {
            return
        }
        val isMessage = fromSource == "personal_profile" ||
                fromSource == "live_barrage"

        EventTracker.getInstance().sendLog("livesdk_live_user_report",
                mutableMapOf(Pair("report_type",
                        if (isMessage) "report_message"
                        else "report_user"),
                        Pair("to_user_id",
                                reportId.toString())),
                Room::class.java,
                ReportBuilder())
    }

    /** 举报直播间评论  */
    private fun reportMessage(context: Context, params: CommentReportModel, roomId: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(context, params, roomId),
                        this, changeQuickRedirect, false, 32190).isSupported) {
            return
        }

        // The comment text is URI-encoded before it is added; the other values are added as given.
        var builder = UrlBuilder(LiveSettingKeys.LIVE_COMMENT_REPORT_URL.value)
        builder.addParam("comment", Uri.encode(params.comment))
        // A non-empty secure id is sent as sec_reported_user_id in place of reported_user_id, so
        // the URL carries only one of the two.
        if (!TextUtils.isEmpty(params.secReportedUserId)) {
            builder.addParam("sec_reported_user_id", params.secReportedUserId)
        } else {
            builder.addParam("reported_user_id", params.reportedUserId)
        }
        builder.addParam("msg_id", params.msgId)
        builder.addParam("chat_type", params.chatType)
        builder.addParam("room_id", roomId)

        // Tracking values are copied only when the ReportBuilder filter is an EventMapNode, and
        // each key only when present; a present value that is not a String makes the cast throw
        // ClassCastException.
        val o = EventTracker.getInstance().getFilter(ReportBuilder::class.java)
        if (o is EventMapNode) {
            val reportBuilder = o as EventMapNode
            if (reportBuilder.getParamMap().containsKey("enter_from_merge")) {
                builder.addParam(
                        "enter_from_merge",
                        reportBuilder.getParamMap()["enter_from_merge"] as String?)
            }
            if (reportBuilder.getParamMap().containsKey("enter_method")) {
                builder.addParam(
                        "enter_method",
                        reportBuilder.getParamMap()["enter_method"] as String?)
            }
            if (reportBuilder.getParamMap().containsKey("action_type")) {
                builder.addParam(
                        "action_type",
                        reportBuilder.getParamMap()["action_type"] as String?)
            }
        }

        // The same copy is done from the Room filter when it is a RoomParamProvider, for
        // anchor_id, log_pb and request_id.
        val report = EventTracker.getInstance().getFilter(Room::class.java)
        if (report is RoomParamProvider) {
            val roomBuilder = report as RoomParamProvider
            if (roomBuilder.getRoomParamMap().containsKey("anchor_id")) {
                builder.addParam(
                        "anchor_id",
                        roomBuilder.getRoomParamMap()["anchor_id"] as String?)
            }
            if (roomBuilder.getRoomParamMap().containsKey("log_pb")) {
                builder.addParam(
                        "log_pb",
                        roomBuilder.getRoomParamMap()["log_pb"] as String?)
            }
            if (roomBuilder.getRoomParamMap().containsKey("request_id")) {
                builder.addParam(
                        "request_id",
                        roomBuilder.getRoomParamMap()["request_id"] as String?)
            }
        }
        // report_type is added last, after all optional parameters, and the page opens with an
        // empty Bundle.
        builder.addParam("report_type", "report_message")
        TTLiveSDKContext.getHostService().hostAction().openLiveBrowser(builder.build(), Bundle(), context)
    }

    /**
     * Fields the page sends, mapped by Gson through the SerializedName names; extending
     * CommentReportModel lets invoke pass these params straight to reportMessage.
     */
    class ReportParams : CommentReportModel() {

        @JvmField
        @SerializedName("user")
        var user: User? = null

        @JvmField
        @SerializedName("room")
        var room: Room? = null

        @JvmField
        @SerializedName("from_source")
        var fromSource: String? = null

        /** 举报的来源  */
        @JvmField
        @SerializedName("report_source")
        var reportSource: String? = null

        /**
         * isVertical stays true when the JSON omits it.
         */
        @JvmField
        @SerializedName("is_vertical")
        var isVertical: Boolean = true

        @JvmField
        @SerializedName("report_type")
        var reportType: String? = null
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
