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
        // Cleared first, so the flag resets even when the reply is empty.
        manager.isGuestListLoading = false
        val newGuests = userListResponseApiResponse2.data.users
        // On an empty reply, known guests stay unchanged and no listener is told.
        if (Lists.isEmpty(newGuests)) {
            return
        }
        if (shouldNotify) {
            // notify users updated.
            manager.notifyUsersUpdated(newGuests)
        }
        // mark every known guest, then replace it with its matching fresh entry
        for (i in manager.guests.indices) {
            val existingGuest = manager.guests[i]
            // audioEnabled serves as a marker here, and a guest still holding it after matching
            // counts as gone.
            existingGuest.audioEnabled = true
            for (newGuest in newGuests) {
                if (manager.isEqualGuest(existingGuest, newGuest)) {
                    manager.guests[i] = newGuest
                    // Matched entries leave newGuests, so only unmatched ones are appended below.
                    newGuests.remove(newGuest)
                    break
                }
            }
        }
        // guests still marked had no fresh entry
        for (existingGuest in manager.guests) {
            if (existingGuest.audioEnabled) {
                manager.guests.remove(existingGuest)
                manager.notifyGuestRemoved(existingGuest)
            }
        }

        // The fresh entries left here are guests not known before.
        manager.guests.addAll(newGuests)
        for (guest in manager.guests) {
            // Seat 0 maps to true, and any other seat maps to false.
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
