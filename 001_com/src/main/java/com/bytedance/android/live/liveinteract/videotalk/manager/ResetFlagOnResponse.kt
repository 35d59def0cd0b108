/*
 * Clears the manager's isOperating flag when a user-list reply arrives, without reading the
 * reply's data.
 */
package com.bytedance.android.live.liveinteract.videotalk.manager

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse
import io.reactivex.functions.Consumer

/** Resets the operating flag once the response arrives. */
class ResetFlagOnResponse internal constructor(private val manager: VideoTalkManager) : Consumer<ApiResponse2<UserListResponse>> {
    override fun accept(userListResponseApiResponse2: ApiResponse2<UserListResponse>) {
        // The flag is reset whatever the reply holds, including a reply with no users.
        manager.isOperating = false
        for (videoTalkListener in manager.listeners) {
        }
    }
}
