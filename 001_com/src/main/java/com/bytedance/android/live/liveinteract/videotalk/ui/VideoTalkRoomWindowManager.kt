package com.bytedance.android.live.liveinteract.videotalk.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.adapter.VideoTalkRoomWindowAdapter

/**
 * The seats of a video talk room: [SEAT_COUNT] seats, [COLUMNS] a row, across the width of the
 * screen; each guest sits on its seat (its 1-based userPosition), the other seats are empty.
 */
class VideoTalkRoomWindowManager(
    recyclerView: RecyclerView,
    isHostRoom: Boolean,
    listener: VideoTalkRoomWindowAdapter.GuestActionListener
) {
    val adapter = VideoTalkRoomWindowAdapter(emptySeats(), listener, isHostRoom)

    init {
        measure(recyclerView.context)
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, COLUMNS)
        recyclerView.adapter = adapter
    }

    /** Seats [guests] by their positions; positions outside the seats are left out, a later guest wins a seat. */
    fun updateGuests(guests: List<LinkMicUser>?) {
        val seats = emptySeats()
        guests?.forEach { guest ->
            if (guest.userPosition in 1..SEAT_COUNT) {
                seats[guest.userPosition - 1] = guest
            }
        }
        adapter.guestList = seats
        adapter.notifyDataSetChanged()
    }

    /** The guest on seat [index] (0-based), or null while it is empty. */
    fun guestAt(index: Int): LinkMicUser? =
        adapter.guestList.getOrNull(index)?.takeIf { adapter.getItemViewType(index) == 1 }

    companion object {
        const val SEAT_COUNT = 6
        const val COLUMNS = 3

        /** A seat's height in dp (its row is 3 dp taller). */
        @JvmStatic
        var preferHeight: Int = 100

        private var preferWidth: Int = 120

        /** A seat's width in dp. */
        @JvmStatic
        fun getPrefferWidth(): Int = preferWidth

        /** Sizes the seats for [context]'s screen: [COLUMNS] seats fill its width, each 4:5 tall. */
        @JvmStatic
        fun measure(context: Context) {
            val metrics = context.resources.displayMetrics
            val widthDp = (metrics.widthPixels / metrics.density).toInt()
            if (widthDp <= 0) return
            preferWidth = widthDp / COLUMNS
            preferHeight = preferWidth * 4 / 5
        }

        private fun emptySeats(): MutableList<LinkMicUser> = MutableList(SEAT_COUNT) { LinkMicUser() }
    }
}
