package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.contract

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeConverter
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeHelper
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.InteractStatus
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser

/**
 * The audio talk's list pages and their presenter (AudioTalkDialogListPresenter): the anchor's
 * friends, the viewers who applied, those to invite (or, while the pages are not split, one user
 * list), each with its own loaded and failed callback.
 */
class AudioTalkDialogListContract {

    interface View : LifecycleOwner {
        fun onAnchorFriendsLoaded(status: InteractStatus)

        fun onAnchorFriendsLoadFailed(throwable: Throwable)

        fun onUserListLoaded(users: List<LinkMicUser>?)

        fun onUserListLoadFailed(throwable: Throwable)

        fun onApplyListLoaded(users: List<LinkMicUser>?)

        fun onApplyListLoadFailed(throwable: Throwable)

        fun onInviteListLoaded(users: List<LinkMicUser>?)

        fun onInviteListLoadFailed(throwable: Throwable)
    }

    abstract class Presenter(@JvmField var view: View?) {
        abstract fun loadAnchorFriends()

        abstract fun loadInviteList(index: Int, type: Int, count: Int)

        abstract fun shareLive(type: Int, activity: Activity)

        /** Requests end with the page's lifecycle. */
        fun <T> autoDispose(): AutoDisposeConverter<T> = AutoDisposeHelper.bind(view!!)
    }
}
