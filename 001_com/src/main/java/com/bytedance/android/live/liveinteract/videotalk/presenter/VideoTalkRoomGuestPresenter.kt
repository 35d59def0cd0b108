/*
 * Drives a viewer's application to join a room's voice link: it requests microphone permission,
 * lets a GuestConnectPresenter check the plugin and join, and receives that presenter's outcome
 * through the GuestCallback methods. A successful result makes one mic application through the
 * link manager, guarded by requestSent. Errors with one specific API code fetch a ban record to
 * show a ban dialog, and any other error shows the generic error. UserInfoCallback starts the flow
 * after a user update, but only when the user lacks the INTERACT role and the player state is 0.
 * The presenter observes interact state changes in the data center between onLoad and onUnload.
 */
package com.bytedance.android.live.liveinteract.videotalk.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.exception.ApiException
import com.bytedance.android.live.base.model.user.CurrentUser
import com.bytedance.android.live.core.utils.ErrorHelper
import com.bytedance.android.live.liveinteract.api.model.ban.BanRecord
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState
import com.bytedance.android.live.liveinteract.chatroom.chatroom.BanDialogHelper
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.bytedance.android.live.liveinteract.plantform.core.GuestConnectPresenter
import com.bytedance.android.live.liveinteract.plantform.core.LinkInteractManager
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.uikit.util.UiUtils
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.prompt.PermissionRequester
import com.bytedance.android.livesdk.prompt.callback.PermissionMessages
import com.bytedance.android.livesdk.user.BaseObserver
import com.bytedance.android.livesdk.user.UserRole
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.functions.Consumer
import java.util.HashMap

/**
 * @Desc: 连线场景下，观众申请上麦的Presenter
 */
class VideoTalkRoomGuestPresenter(val context: Context,
                                  private val room: Room,
                                  dataCenter: DataCenter,
                                  private val linkManager: LinkInteractManager) :
        BasePresenter<VideoTalkRoomGuestPresenter.IView>(), GuestConnectPresenter.GuestCallback {

    companion object {
        @JvmStatic
        private val EmptyErrorConsumer = Consumer<Throwable> { t -> }
    }

    /**
     * Built with this presenter as its callback, so its results come back through onResult and
     * onError.
     */
    val linkController: GuestConnectPresenter = GuestConnectPresenter(context, room, this)

    init {
        // Stores the constructor's dataCenter in the base-class field that onLoad and onUnload
        // use.
        this.dataCenter = dataCenter
    }

    /**
     * Set on the first onResult; nothing in this class resets it, so later results on the same
     * instance send nothing.
     */
    var requestSent = false
    /**
     * Passed as the position argument of applyLinkMic; it stays 0 unless a caller sets it first.
     */
    var position: Int = 0
    private val interactEvent = Observer<KVData> {
        // Returns early when the event carries no data, when no view is attached, or when the
        // state is 0 or 5.
        if (it?.data == null) {
            return@Observer
        }
        val event = it.data as InteractStateChangeEvent?
        if (view == null) {
            return@Observer
        }
        if (event?.state == 0 || event?.state == 5) {
            return@Observer
        }
    }

    override fun onLoad(manager: IView?) {
        super.onLoad(manager)
        // observeForever is not tied to a lifecycle, so the matching removeObserver in onUnload is
        // needed to stop callbacks after unload.
        dataCenter.observeForever("cmd_interact_state_change", interactEvent)
    }

    override fun onUnload() {
        super.onUnload()
        dataCenter?.removeObserver("cmd_interact_state_change", interactEvent)
        // dispose(), unlike clear(), leaves the controller's container disposed, so any
        // subscription added to it afterwards is disposed at once.
        linkController.disposables.dispose()
    }

    override fun onError(t: Throwable?) {
        // Error code 31011 fetches the latest ban record and shows the ban dialog instead of the
        // generic error toast. If that fetch fails, the original error is shown instead.
        if (t is ApiException && t.errorCode == 31011) {
            ApiServiceProvider.inst().getService(LinkApi::class.java)
                    .getLatestBanRecord(13L)
                    .`as`(this.autoDispose())
                    .subscribe(object : Consumer<ApiResponse2<BanRecord>> {
                        override fun accept(response: ApiResponse2<BanRecord>) {
                            // Builds the dialog from the fetched record with the silenced prompt
                            // and a got-it button.
                            BanDialogHelper.showBanDialog(context, response, R.string.ttlive_user_silenced_prompt, R.string.ttlive_dialog_got_it, "video_live_link")
                        }
                    }, Consumer<Throwable> { ErrorHelper.showError(context, t) })
        } else {
            ErrorHelper.showError(context, t)
        }
    }

    override fun onResult(data: MutableList<Any>?, msg: String?) {
        if (requestSent) {
            return
        }
        // Setting the flag before the call keeps a repeated or reentrant onResult from sending a
        // second application.
        requestSent = true
        linkManager.applyLinkMic(2, position, 16)
    }

    fun requestAudioPermission() {
        // The context must be an Activity; any other context makes this cast throw.
        PermissionRequester.request(context as Activity)
                .check(object : PermissionMessages {
                    override fun onGranted(vararg perms: String) {
                        // Once RECORD_AUDIO is granted, the controller checks the plugin and
                        // joins, and its outcome returns through onResult or onError.
                        linkController.checkPluginAndJoin(16)
                    }

                    override fun onDenied(vararg perms: String) {
                        UiUtils.showToast(context, R.string.ttlive_permission_denied_open_audio)
                    }
                }, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Starts the talk the viewer was invited to: answers the invite of room [id] from [extra] (the
     * inviter's sec user id) with [code] (an InviteAction) through the guest service.
     */
    fun startTalk(id: Long, extra: String, code: Int) {
        // Does nothing when the guest service cannot be located.
        VideoTalkGuestService.locate()?.sendGuestMessage(id, extra, code)
    }

    fun logApplyEvent() {
        // For example, a room whose stream type is AUDIO is logged as "radio", and any other
        // stream type is logged as "video".
        val stream = if (room.getStreamType() == LiveMode.AUDIO) "radio" else "video"
        val extra = HashMap<String, String>()
        extra["room_type"] = stream
        extra["audience_connection_type"] = "voice"
        EventTracker.getInstance()
                .log("audience_connection_apply", extra, ReportBuilder()
                        .setEventPage("live_detail")
                        .setEventBelong("live")
                        .setEventType("click"),
                        ReportBuilder::class.java, Room::class.java)
    }

    /**
     * Starts the apply flow from a user update and calls back into the given presenter.
     */
    class UserInfoCallback(private val presenter: VideoTalkRoomGuestPresenter) : BaseObserver<CurrentUser>() {
        override fun onSuccess(data: CurrentUser) {
            super.onSuccess(data)
            // Users who already hold the INTERACT role skip the flow.
            if (ServiceManager.getService(UserHostService::class.java).user().isRole(UserRole.INTERACT)) {
                return
            }

            // A null player state ends here; only state 0 triggers the permission request and the
            // apply event, and any other state does nothing.
            val currentState = LinkPlayerState.inst().value as Int? ?: return
            if (currentState == 0) {
                presenter.requestAudioPermission()
                presenter.logApplyEvent()
            }
        }
    }

    interface IView : IWidget
}
