package com.bytedance.android.livesdk.gift.platform.business.dialog.v2

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import com.bytedance.android.live.base.model.user.FansClubData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager

/** A receiver row's honor badge: it stays hidden when its image does not load. */
class HonorLoadCallback(private val holder: GiftUserListFragment.UserListViewHolder) : ImageLoader.LoadCallback {
    override fun onSuccess(bitmap: Bitmap?) {
        holder.honorView.visibility = View.VISIBLE
    }

    override fun onFailure(throwable: Throwable?) {
        holder.honorView.visibility = View.GONE
    }
}

/** A receiver row's fans club badge: once its icon loads the club's name shows beside it, else both hide. */
class FansBadgeLoadCallback(
    private val holder: GiftUserListFragment.UserListViewHolder,
    private val data: FansClubData
) : ImageLoader.LoadCallback {
    override fun onSuccess(bitmap: Bitmap?) {
        holder.fansGroupNameView.text = data.clubName
        holder.setFansVisibility(View.VISIBLE)
    }

    override fun onFailure(throwable: Throwable?) {
        holder.setFansVisibility(View.GONE)
    }
}

/**
 * The receiver list over [context]'s activity: the panel's [manager] takes the pick, [guests] are the
 * link's online guests, [users] the linked anchors, [linkMode] the room's link state.
 */
fun GiftUserListFragment.Companion.newInstance(
    manager: GiftViewModelManager,
    context: Context,
    guests: List<LinkMicUser>,
    users: MutableList<User>,
    linkMode: Int
): GiftUserListFragment = GiftUserListFragment().apply {
    hostContext = context
    viewModelManager = manager
    linkPlayerInfoList = guests
    userList = ArrayList(users)
    this.linkMode = linkMode
}
