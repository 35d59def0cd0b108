/*
 * Merges a fresh guest list from the server into the manager's guests list in place. Known guests
 * are replaced by their matching fresh entry, and unmatched ones are removed with a notification.
 * Leftover fresh entries are appended, then interactStatusMap is rebuilt and listeners are told.
 */
package com.bytedance.android.live.liveinteract.videotalk.manager

import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse
import com.bytedance.common.utility.Lists
import io.reactivex.functions.Consumer

/** Accept the response of refresh interact list. */
class InteractListUpdater internal constructor(
    private val manager: VideoTalkManager,
    private val shouldNotify: Boolean
) : Consumer<ApiResponse2<UserListResponse>> {
    override fun accept(userListResponseApiResponse2: ApiResponse2<UserListResponse>) {
        manager.isGuestListLoading = false
        val newGuests = userListResponseApiResponse2.data.users
        // When Lists.isEmpty reports the fresh list empty, processing stops here, so existing
        // guests are neither replaced nor removed.
        if (Lists.isEmpty(newGuests)) {
            return
        }
        if (shouldNotify) {
            // notify users updated.
            manager.notifyUsersUpdated(newGuests)
        }
        // track which known guests match, and replace each with its matching fresh entry
        val matched = BooleanArray(manager.guests.size)
        for (i in manager.guests.indices) {
            val existingGuest = manager.guests[i]
            // a guest left unmatched after this loop counts as gone.
            for (newGuest in newGuests) {
                if (manager.isEqualGuest(existingGuest, newGuest)) {
                    manager.guests[i] = newGuest
                    matched[i] = true
                    // Removing the match keeps it from matching a second guest and from being
                    // appended later. The break must follow, because continuing the iteration over
                    // the changed list would throw ConcurrentModificationException.
                    newGuests.remove(newGuest)
                    break
                }
            }
        }
        // guests still unmatched had no fresh entry
        val goneGuests = manager.guests.filterIndexed { i, _ -> !matched[i] }
        for (existingGuest in goneGuests) {
            manager.guests.remove(existingGuest)
            manager.notifyGuestRemoved(existingGuest)
        }

        manager.guests.addAll(newGuests)
        for (guest in manager.guests) {
            // Only seatIndex 0 counts as interacting; for example, a guest with seatIndex 2 maps
            // its linkId to false.
            manager.interactStatusMap[guest.linkId] = guest.seatIndex == 0
        }
        for (l in manager.listeners) {
            l.onGuestsUpdated(manager.guests)
        }
        if (manager.guests != null) {
            LinkPkDataManager.getInstance().sequence = manager.numberOfAudience()
        }
    }
}
