/*
 * Replaces the manager's audienceList with the users in a refresh reply, clearing it when the
 * reply is empty. It optionally notifies about the new list, then reports that list to each
 * listener through onGuestsRemoved.
 */
package com.bytedance.android.live.liveinteract.videotalk.manager

import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.common.utility.Lists
import io.reactivex.functions.Consumer

/** Accept response of refresh audience list. */
class ListRefreshConsumer internal constructor(
    private val manager: VideoTalkManager,
    private val shouldRefresh: Boolean
) : Consumer<ApiResponse2<UserListResponse>> {
    override fun accept(userListResponseApiResponse2: ApiResponse2<UserListResponse>) {
        manager.isAudienceListLoading = false
        val users = userListResponseApiResponse2.data.users
        if (Lists.isEmpty(users)) {
            manager.audienceList.clear()
        } else {
            manager.audienceList.clear()
            manager.audienceList.addAll(users)
        }
        if (shouldRefresh) {
            // notify users updated.
            manager.notifyUsersUpdated(manager.audienceList)
        }
        for (l in manager.listeners) {
            // Runs once per listener and writes the same size each time, so with no listeners
            // retryCount is left unchanged.
            LinkPkDataManager.getInstance().retryCount = manager.audienceList.size
            l.onGuestsRemoved(manager.audienceList)
        }
    }
}
