/*
 * Shows the room's viewer count next to a row of ranked viewers. onInit finds the count label and
 * the RecyclerView, creates a WatchUserListPresenter with this widget attached as its view, and
 * binds an AudienceListAdapterV1 to the list. From then on the presenter pushes counts to
 * onMemberCountChanged and lists to onWatchUserListChanged. Failed requests arrive at
 * onRequestFailed, which hands them to onRequestError and the interface's default handling.
 */
package com.bytedance.android.livesdk.rank.view.widget

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.utils.ClickDebouncer
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.rank.IWatchUserListView
import com.bytedance.android.livesdk.rank.WatchUserRankView
import com.bytedance.android.livesdk.rank.adapter.AbsAudienceListAdapter
import com.bytedance.android.livesdk.rank.adapter.AudienceListAdapterV1
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdk.rank.presenter.WatchUserListPresenter
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Liveroom watch user component v1
 */
class LiveRoomWatchUserWidgetV1 : LiveRecyclableWidget(), IWatchUserListView, WatchUserRankView {
    /**
     * All four fields are set in onInit, and the presenter is attached only after the views are
     * found.
     */
    lateinit var mUserRecyclerView: RecyclerView
    lateinit var mUserCount: TextView
    lateinit var mWatchUserPresenter: WatchUserListPresenter
    lateinit var mAudienceListAdapter: AbsAudienceListAdapter<*>

    override fun onMemberCountChanged(count: Int) {
        if (PatchProxy.proxy(arrayOf(count), this, patchRedirect, false, 37849).isSupported) {
            return
        }
        // A negative count (none known) leaves the shown count as it is.
        if (count >= 0) {
            // The count is formatted by CountFormatter.formatCount, unlike the Chinese-unit format
            // used by the landscape widget.
            mUserCount.text = CountFormatter.formatCount(count.toLong())
        }
    }

    override fun onOwnerIdChanged(ownerId: Long) {
    }

    override fun onRequestFailed(exception: Exception) {
        if (PatchProxy.proxy(arrayOf(exception), this, patchRedirect, false, 37850).isSupported) {
            return
        }
        // The row keeps what it showed; the failure is logged under the widget's tag.
        onRequestError(exception)
    }

    override fun onRequestError(e: Throwable?) {
        if (!PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 37860).isSupported) {
            super<IWatchUserListView>.onRequestError(e)
        }
    }

    /**
     * A null guest list becomes an empty one, which clears the row. The items are copied into a
     * new ArrayList before being handed to the adapter, and loveTeams is not read.
     */
    override fun onWatchUserListChanged(loveTeams: List<DailyRankItem>?, guests: List<DailyRankItem>?) {
        if (PatchProxy.proxy(arrayOf(loveTeams, guests), this, patchRedirect, false, 37859).isSupported) {
            return
        }
        // The row shows the top ranked viewers (the adapter keeps the first few); the seats are not shown here.
        mAudienceListAdapter.setItems(ArrayList(guests ?: emptyList()))
    }

    /**
     * A single object shared by every widget instance, with its own patchRedirect slot.
     */
    object WatchUserClickListener : View.OnClickListener {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onClick(view: View) {
            if (!PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 37847).isSupported) {
                if (!ClickDebouncer.isOutsideDebounceWindow()) return
            }
        }
    }

    override fun getWidgetName(): String {
        val extra = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 37853)
        if (extra.isSupported) {
            return extra.result as String
        }
        return super<IWatchUserListView>.getWidgetName()
    }

    override fun getLayoutId(): Int {
        return R.layout.ttlive_view_live_room_watch_user_v1
    }

    override fun onInit(args: Array<Any>) {
        if (!PatchProxy.proxy(arrayOf(args), this, patchRedirect, false, 37857).isSupported) {
            // The !! makes a layout without these views fail here, at init, rather than on the
            // first update.
            this.mUserRecyclerView = contentView.findViewById<RecyclerView>(R.id.watch_user_list_view)!!
            this.mUserCount = contentView.findViewById<TextView>(R.id.online_info)!!
            this.mWatchUserPresenter = WatchUserListPresenter()
            this.mWatchUserPresenter.attachView(this)
            this.mAudienceListAdapter = AudienceListAdapterV1(context, dataCenter)
            // Orientation 0 with reverseLayout false, using the context the widget was created
            // with.
            this.mUserRecyclerView.layoutManager = SSLinearLayoutManager(this.context, 0, false)
            // With no item animator, replacing the list in setItems redraws the row without
            // animations.
            this.mUserRecyclerView.itemAnimator = null
            this.mUserRecyclerView.adapter = this.mAudienceListAdapter
            // The shared listener is attached to the count label.
            UIUtils.setClickListener(true, mUserCount, WatchUserClickListener)
        }
    }

    override fun onLoad(args: Array<Any>) {
    }

    override fun onUnload() {
    }

    companion object {
        /**
         * Static and shared by all instances of this widget.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
