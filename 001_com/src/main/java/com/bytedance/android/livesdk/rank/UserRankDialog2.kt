/*
 * Wraps RankDialog in a DialogFragment. newInstance stores the room, the anchor flag and the data
 * center on a new fragment, and onCreateDialog builds the dialog from them with one tab titled by
 * a string resource.
 */
package com.bytedance.android.livesdk.rank

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.rank.view.RankDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The room's audience rank as a dialog fragment: the rank sheet ([RankDialog]) of the room, its
 * anchor and the viewer.
 */
class UserRankDialog2 : DialogFragment() {
    private var room: Room? = null
    private var isAnchor = false
    private var dataCenter: DataCenter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This is the current user id, or 0 when the user service or its user is missing; the room
        // id likewise falls back to 0 without a room.
        val userId = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUserId() ?: 0L
        return RankDialog(requireContext(), dataCenter, room?.id ?: 0L, userId, isAnchor,
            listOf(getString(R.string.ttlive_user_rank_tab)))
    }

    /**
     * Returns false while no dialog exists, such as before onCreateDialog has run.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    companion object {
        /** A dialog of the room's rank, or null without a room. */
        @JvmStatic
        fun newInstance(activity: FragmentActivity, room: Room?, isAnchor: Boolean, isPortrait: Boolean,
                        enterLiveSource: String, dataCenter: DataCenter?): UserRankDialog2? {
            // A null room yields no fragment at all, so callers must check the result.
            if (room == null) return null
            return UserRankDialog2().also {
                it.room = room
                it.isAnchor = isAnchor
                it.dataCenter = dataCenter
            }
        }
    }
}
