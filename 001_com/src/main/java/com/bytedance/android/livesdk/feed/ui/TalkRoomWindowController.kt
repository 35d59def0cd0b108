/*
 * Shows talk room guests in a RecyclerView through a fixed set of six slots. The loading flag is
 * set from outside and cleared by RoomInfoConsumer or ErrorConsumer when a request ends. Detaching
 * the view disposes the held subscriptions.
 */
package com.bytedance.android.livesdk.feed.ui

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.livesdk.feed.adapter.FeedVideoTalkRoomWindowAdapter
import io.reactivex.disposables.CompositeDisposable

class TalkRoomWindowController(
    mRlv: RecyclerView,
    private val container: FrameLayout?
) : View.OnAttachStateChangeListener {
    companion object {
    }
    private val recyclerView = mRlv
    private val adapter = FeedVideoTalkRoomWindowAdapter()

    // cleared once the player info request completes or fails
    var loading = false

    init {
        recyclerView.adapter = adapter
        recyclerView.addOnAttachStateChangeListener(this)
    }

    private val disposables = CompositeDisposable()

    fun updateTalkRooms(list: List<LinkMicUser>?) {
        // The container is shown even when the list is null or empty, leaving six blank slots.
        container?.visibility = View.VISIBLE
        // Fills six placeholder slots. A user with userPosition p from 1 to 6 replaces slot p-1,
        // so position 3 fills index 2. Positions of 0, below 0 or above 6 are ignored, and a later
        // user with the same position overwrites an earlier one.
        val users = ArrayList<LinkMicUser>(6)
        for (i in 0 until 6) {
            users.add(LinkMicUser())
        }

        if (!list.isNullOrEmpty()) {
            list.forEach { user ->
                if (user.userPosition > 0 && user.userPosition <= users.size) {
                    users.set(user.userPosition - 1, user)
                }
            }
        }

        this.adapter.guestList = users
        // Every update replaces the whole list, so the adapter is fully refreshed.
        this.adapter.notifyDataSetChanged()
    }

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        disposables.dispose()
    }
}
