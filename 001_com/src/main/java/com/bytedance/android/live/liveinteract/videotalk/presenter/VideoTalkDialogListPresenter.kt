/*
 * Loads the user lists shown in the video talk dialog, passes each result or error to the view,
 * and starts a private room share used as an invitation. loadList asks for anchor friends.
 * loadPage asks for one page of users in the current room and sends it to one of three view
 * callbacks, chosen by a setting, the owner's secret flag and type. inviteGuest builds a private
 * room payload for the current user and shares it. InviteShareCallback then sends a tracking event
 * when the share succeeds. When room is null, neither loader sends a request.
 */
package com.bytedance.android.live.liveinteract.videotalk.presenter

import android.app.Activity
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.videotalk.contract.VideoTalkDialogListContract
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.business.depend.defaults.EntrySource
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * room is a mutable, nullable property, and the callbacks below read it again when the response
 * arrives, not when the request is made.
 */
class VideoTalkDialogListPresenter(view: VideoTalkDialogListContract.View,
                                   var room: Room?) : VideoTalkDialogListContract.Presenter(view) {

    companion object {
        /**
         * This one static field is shared by every presenter instance and read by each PatchProxy
         * check in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun loadList() {
        // If PatchProxy reports the call as supported for this redirect and id, the method returns
        // before its own body runs; each method and lambda uses its own id.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 14080).isSupported) {
            return
        }
        room?.let {
            ApiServiceProvider.getInstance().getService(LinkAnchorApi::class.java).getAnchorFriends(10L)
                    .`as`(bindLifecycle())
                    .subscribe({ response ->

                        if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 14074).isSupported) {
                            return@subscribe
                        }
                        // A null response or null data is dropped without telling the view, so the
                        // view sees neither success nor error.
                        if (response != null) {
                            val data = response.data
                            if (data != null) {
                                view?.onLinkStatusChanged(data)
                            }
                        }
                    }) { throwable ->

                        if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 14075).isSupported) {
                            return@subscribe
                        }
                        // Failures go only to onLinkStatusError; no retry is made here.
                        view?.onLinkStatusError(throwable)
                    }
        }


    }

    override fun loadPage(configType: Int, type: Int, offset: Int) {

        if (PatchProxy.proxy(arrayOf(configType, type, offset), this, changeQuickRedirect, false, 14081).isSupported) {
            return
        }

        room?.let { room ->
            ApiServiceProvider.getInstance().getService(LinkApi::class.java).run {
                // Room id, owner id and the caller's configType, type and offset are passed
                // unchanged, so paging is driven entirely by the offset the view supplies.
                getList(room.id, room.ownerUserId, configType, type, offset)
                        .`as`(bindLifecycle())
                        .subscribe({ response ->
                            if (PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 14072).isSupported) {
                                return@subscribe
                            }
                            if (response != null) {
                                response.data?.let { data ->
                                    val isSecret = this@VideoTalkDialogListPresenter.room?.owner?.secret == 1
                                    // With the setting on and a non-secret owner, type 0 goes to
                                    // the guest list and any other type to the follow list;
                                    // otherwise the invite list gets the data whatever the type.
                                    // For example, type 2 with the setting on and secret 0 calls
                                    // onFollowListLoaded.
                                    if (LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value && !isSecret) {
                                        if (type == 0) {
                                            view?.onGuestListLoaded(data.users)
                                        } else {
                                            view?.onFollowListLoaded(data.users)
                                        }
                                    } else {
                                        view?.onInviteListLoaded(data.users)
                                    }

                                }
                            }
                        }, { throwable ->

                            if (PatchProxy.proxy(arrayOf(throwable), this, changeQuickRedirect, false, 14073).isSupported) {
                                return@subscribe
                            }
                            // The error path repeats the success routing, so an error reaches the
                            // same list that would have received the data.
                            val isSecret = this@VideoTalkDialogListPresenter.room?.owner?.secret == 1
                            if (LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value && !isSecret) {
                                if (type == 0) {
                                    view?.onGuestListError(throwable)
                                } else {
                                    view?.onFollowListError(throwable)
                                }
                            } else {
                                view?.onInviteListError(throwable)
                            }
                        })


            }
        }

    }

    override fun inviteGuest(type: Int, activity: Activity) {
        if (PatchProxy.proxy(arrayOf(type, activity), this, changeQuickRedirect, false, 14079).isSupported) {
            return
        }
        val roomInfo = RoomPayload.fromRoom(room)

        val userHostService: UserHostService? = ServiceManager.getService(UserHostService::class.java)
        // Without the user service or a current user, the method returns and nothing is shared.
        val currentUser = userHostService?.user()?.curUser ?: return
        roomInfo.setSourceId(currentUser.id)
        // The payload is marked private, with the current user as source id and LIVE as the entry
        // source.
        roomInfo.setPrivate(true)
        roomInfo.source = EntrySource.LIVE
        // type is handed to the callback so the tracking event can name the panel the invite came
        // from.
        ServiceManager.getService(RoomService2::class.java).share().shareRoom(activity, roomInfo.build(), InviteShareCallback(type))

    }

    class InviteShareCallback(private val type: Int) : ShareCallback {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onShared(platform: String, action: String) {
            if (PatchProxy.proxy(arrayOf<Any?>(platform, action), this, InviteShareCallback.changeQuickRedirect, false, 14078).isSupported) {
                return
            }
            val params: MutableMap<String, String> = HashMap()
            params["live_type"] = "video_type"
            // Type 0 is logged as apply_message_panel and every other type as
            // invite_connection_panel.
            if (type == 0) {
                params["event_page"] = "apply_message_panel"
            } else {
                params["event_page"] = "invite_connection_panel"
            }
            EventTracker.getInstance().sendEvent("livesdk_share", params)
        }

        /**
         * Share errors are ignored apart from the patch check.
         */
        override fun onShareError(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, InviteShareCallback.changeQuickRedirect, false, 14077).isSupported) {
                return
            }
        }

        /**
         * Unless a patch supplies a Boolean, this returns false, so this callback's own code never
         * disables sharing.
         */
        override fun isShareDisabled(shareParams: RoomPayload): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(shareParams), this, InviteShareCallback.changeQuickRedirect, false, 14076)
            return if (result.isSupported) {
                result.result as Boolean
            } else false
        }
    }
}
