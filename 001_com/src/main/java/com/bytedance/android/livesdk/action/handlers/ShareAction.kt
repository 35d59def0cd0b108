package com.bytedance.android.livesdk.action.handlers

import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.action.BaseAction
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.messaging.MessageFactory
import com.bytedance.android.livesdk.chatroom.model.ShareReportResult
import com.bytedance.android.livesdk.utils.MessageManagerHolder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.retrofit2.http.Field
import com.bytedance.retrofit2.http.FormUrlEncoded
import com.bytedance.retrofit2.http.POST
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback as HostShareCallback

/**
 * The "share" action: shares the room open now (RoomService2) from the host's current activity
 * through the host's share panel. A share that went through is logged, reported to the server with
 * the room's labels (its answer may add a share message to the room's chat) and finishes the
 * action; a failed share finishes it with its error.
 */
class ShareAction : BaseAction<Any?>() {
    lateinit var room: Room

    /** Reports a share to the server; data tells how much the sharer's intimacy rose. */
    interface ShareReportApi {
        @FormUrlEncoded
        @POST("webcast/room/share/")
        fun sendShare(@Field("room_id") roomId: Long, @Field("share_type") platform: String?,
                      @Field("share_success") success: Int, @Field("room_labels") labels: String?): Observable<ApiResponse2<ShareReportResult>>
    }

    override fun handle(params: Map<String, Any?>) {
        val current = ServiceManager.getService(RoomService2::class.java)?.currentRoom
        val activity = ServiceManager.getService(IHostApp::class.java)?.currentActivity
        if (current == null || activity == null) {
            finish(IllegalStateException("no room open to share"))
            return
        }
        room = current
        val callback = ShareCallback(this, params.toMutableMap())
        ServiceManager.getService(RoomService2::class.java).share()
            .shareRoom(activity, RoomPayload.fromRoom(current).build(), object : HostShareCallback {
                override fun onShared(platform: String?, action: String?) = callback.onShareSuccess(platform, action)
                override fun onShareError(throwable: Throwable?) = callback.onShareFailed(throwable)
                override fun interceptShare(payload: RoomPayload?): Boolean = false
            })
    }

    /** Logs the share with the link's parameters. */
    fun logShare(map: MutableMap<String, Any?>?, platform: String?, action: String?) {
        val log = HashMap<String, String>()
        map?.forEach { (key, value) -> log[key] = value?.toString() ?: "" }
        log["room_id"] = room.id.toString()
        log["share_platform"] = platform ?: ""
        log["share_action"] = action ?: ""
        EventTracker.getInstance().track("livesdk_share", log, Room::class.java)
    }

    /** Reports the share (success 1) with the uris of the room's labels. */
    fun sendShare(roomId: Long, platform: String?, success: Int, labels: List<ImageModel>?) {
        ApiServiceProvider.getInstance().getService(ShareReportApi::class.java)
            .sendShare(roomId, platform, success, labels?.joinToString(",") { it.uri ?: "" } ?: "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShareReportConsumer(this), ShareErrorConsumer)
    }

    fun getCurrentUser(): User = ServiceManager.getService(UserHostService::class.java).user().curUser

    /** A share that raised the sharer's intimacy shows the server's text in the room's chat. */
    fun handleShareReportResult(data: ShareReportResult?) {
        if (data == null || data.deltaIntimacy <= 0L) {
            return
        }
        val manager = MessageManagerHolder.getMessageManager()
        if (manager == null) {
            LiveLogger.warn("ShareAction", "no room chat for the share message")
            return
        }
        // a guest shares too: the message then names no user
        val user = ServiceManager.getService(UserHostService::class.java)?.user()?.curUser
        manager.insertMessage(MessageFactory.createShareMessage(room.id, data.displayText, user), true)
    }
}
