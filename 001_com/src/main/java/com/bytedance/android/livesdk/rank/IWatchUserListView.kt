package com.bytedance.android.livesdk.rank

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget
import com.bytedance.android.livesdk.rank.model.DailyRankItem

/**
 * A widget that shows the room's viewers: their count, and the seats and top ranks among them, as
 * WatchUserListPresenter hands them on. The widgets name each member differently; each name hands on
 * to the next, so a widget overrides the one it uses.
 */
interface IWatchUserListView : IWidget {
    fun setUserCount(count: Int) = onUserCountChanged(count)

    fun onUserCountChanged(count: Int) = onMemberCountChanged(count)

    fun onMemberCountChanged(count: Int) {}

    fun setUserList(seats: List<DailyRankItem>?, ranks: List<DailyRankItem>?) = onUserListLoaded(seats, ranks)

    fun onUserListLoaded(seats: List<DailyRankItem>?, ranks: List<DailyRankItem>?) = onWatchUserListChanged(seats, ranks)

    fun onWatchUserListChanged(seats: List<DailyRankItem>?, ranks: List<DailyRankItem>?) {}

    fun showError(exception: Exception) = onLoadFailed(exception)

    fun onLoadFailed(exception: Exception) = onRequestFailed(exception)

    fun onRequestFailed(exception: Exception) = onRequestError(exception)

    fun onRequestError(e: Throwable?) {
        if (e != null) handleError(e)
    }

    fun onOwnerIdChanged(ownerId: Long) {}
}
