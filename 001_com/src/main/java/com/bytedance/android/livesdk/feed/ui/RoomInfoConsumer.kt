/*
 * Handles a guest-list response by ending the controller's loading state, caching the data on the
 * room and pushing the users into the controller's slots.
 */
package com.bytedance.android.livesdk.feed.ui

import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.functions.Consumer

class RoomInfoConsumer(
    private val controller: TalkRoomWindowController,
    private val room: Room
) : Consumer<ApiResponse2<UserListResponse>> {
    override fun accept(response: ApiResponse2<UserListResponse>?) {
        // Cleared before the null check, so a response without data still ends loading.
        controller.loading = false
        if (response == null || response.data == null) {
            return
        }
        room.cachedListPlayerInfoData = response.data

        // Runs only after a non-null check on data.
        controller.updateTalkRooms(response.data!!.users)
    }
}
