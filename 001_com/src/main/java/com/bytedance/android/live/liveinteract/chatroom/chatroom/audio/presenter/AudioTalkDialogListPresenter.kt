/*
 * Loads link-mic data for an audio chat room and passes each result or error to the contract view,
 * and shares the room with a logging callback. Both load methods issue a network request tied by
 * autoDispose to the presenter's lifecycle, and neither does anything when room is null. shareLive
 * builds a private RoomPayload from the room and the current user, then passes it to the room
 * service's share call with a ShareListener that carries the panel type. After a successful share,
 * that listener logs an event naming the panel.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.presenter

import android.app.Activity
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.contract.AudioTalkDialogListContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.InteractStatus
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.business.depend.defaults.EntrySource
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.bytedance.android.livehostapi.business.depend.defaults.ShareCallback
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer

/**
 * Room is nullable, so each load method checks it before sending any request.
 */
class AudioTalkDialogListPresenter(view: AudioTalkDialogListContract.View, val room: Room?) : AudioTalkDialogListContract.Presenter(view) {

    override fun loadAnchorFriends() {
        if (room != null) {
            (ApiServiceProvider.getInstance()
                    .getService(LinkAnchorApi::class.java)
                    .getAnchorFriends(10L)
                    .`as`(autoDispose()) as AutoDisposeObservable<ApiResponse2<InteractStatus>>).subscribe(object: Consumer<ApiResponse2<InteractStatus>> {
              override fun accept(t: ApiResponse2<InteractStatus>?) {
                // A null response, or one with no data, is dropped without calling the view.
                if (t != null) {
                  val response: InteractStatus? = t.data
                  if (response != null) {
                    view?.onAnchorFriendsLoaded(response)
                  }
                }
              }
            }, object: Consumer<Throwable> {
              override fun accept(t: Throwable) {
                view?.onAnchorFriendsLoadFailed(t)
              }
            })
        }
    }

    override fun loadInviteList(index: Int, type: Int, count: Int) {
        // The local copy lets Kotlin smart-cast room to non-null for the request arguments.
        val room = room
        if (room == null) {
            return
        }
      (ApiServiceProvider.getInstance()
              .getService(LinkApi::class.java)
              .getList(room.id!!, room.ownerUserId, 1, type, 0)
              .`as`(autoDispose()) as AutoDisposeSingle<ApiResponse2<UserListResponse>>).subscribe(object: Consumer<ApiResponse2<UserListResponse>>{
        override fun accept(it: ApiResponse2<UserListResponse>?) {
          val data: UserListResponse? =
              it?.data
          if (data != null) {
        // A missing owner counts as secret 0, so the split-by-type path stays open.
        val secret = if (room?.owner != null) {
          room?.owner!!.secret
        } else {
          0
        }
            // 设置开启且主播未设为隐私时按类型分别回调，否则统一回调
        if (!LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value || secret == 1) {
              view?.onUserListLoaded(data.users)
            } else if (type == 0) {
              view?.onApplyListLoaded(data.users)
            } else {
              view?.onInviteListLoaded(data.users)
            }
          }
        }
      }, object: Consumer<Throwable>{
        override fun accept(t: Throwable) {
          // The error path repeats the success path's choice of callback, so each failure reaches
          // the list that would have shown its data.
          val secret = if (room?.owner != null) {
            room?.owner!!.secret
          } else {
            0
          }
          // 设置开启且主播未设为隐私时按类型分别回调，否则统一回调
          if (!LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value || secret == 1) {
            view!!.onUserListLoadFailed(t)
          } else if (type == 0) {
            view?.onApplyListLoadFailed(t)
          } else {
            view?.onInviteListLoadFailed(t)
          }
        }
      } )
    }

    override fun shareLive(type: Int, activity: Activity) {
        val source = RoomPayload.fromRoom(room)
        val user = ServiceManager.getService(UserHostService::class.java)?.user()
        // Without a logged-in user, the method returns before building or sharing anything.
        val cur = user?.currentUser ?: return
        source.setSourceId(cur.id)
        // The payload is marked private, with the current user's id as its source id.
        source.setPrivate(true)
        source.source = EntrySource.LIVE


        // Type is passed to the listener so the share event records which panel started it.
        ServiceManager.getService(RoomService2::class.java).share().share(activity, source.build(), ShareListener(type))
    }

    /**
     * Share callback that records only successful shares, tagged as voice live.
     */
    class ShareListener(private val type: Int): ShareCallback {

        override fun onShared(platform: String, shareType: String) {
            val params = HashMap<String, String>()
            params.put("live_type", "voice_live")
            // Type 0 maps to the apply panel and any other value to the invite panel, matching the
            // split in loadInviteList.
            if (type == 0) {
                params.put("event_page", "apply_message_panel")
            } else {
                params.put("event_page", "invite_connection_panel")
            }
            EventTracker.getInstance().sendLog("livesdk_share", params)
        }

        /**
         * Share errors are ignored, and no event is logged for them.
         */
        override fun onShareError(throwable: Throwable) {
        }

        override fun interceptShare(shareParams: RoomPayload): Boolean {
            return false
        }
    }
}
