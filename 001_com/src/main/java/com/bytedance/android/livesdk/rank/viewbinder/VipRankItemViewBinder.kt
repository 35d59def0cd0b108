/*
 * Renders each DailyRankItem of a VIP rank list as a row with avatar, nickname, optional badge and
 * a follow button, for a multitype ItemViewBinder adapter. onCreateViewHolder inflates the row,
 * and onBindViewHolder calls bindView, which fills the views, sets click listeners and decides
 * whether the follow button shows by combining isEnableFollow, isEnabledFollow and isFollowed.
 * bindView then calls bindFollowView, which subscribes to follow events for the row's user. Clicks
 * do not act directly: they post a UserProfileEvent or IdParams on EventBus. The holder's user and
 * followDisposable fields tie a recycled holder to its current row, and most methods first let
 * PatchProxy replace their body when it reports the call as supported.
 */
package com.bytedance.android.livesdk.rank.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.userinfo.UserInfoSecretManager
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.rank.RankUtils
import com.bytedance.android.livesdk.rank.model.DailyRankItem
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import com.bytedance.android.livesdkapi.request.IdParams
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import me.drakeet.multitype.ItemViewBinder

/**
 * VipRankItemViewBinder
 * VipRankItemView 内容的渲染类
 */
class VipRankItemViewBinder(isAuchor : Boolean, private val fragment : Fragment)
    : ItemViewBinder<DailyRankItem,VipRankItemViewBinder.VipRankItemViewHolder>() {
    /**
     * Holds the row's views together with the per-row state that bindView and bindFollowView
     * rewrite on every bind.
     */
    class VipRankItemViewHolder : RecyclerView.ViewHolder {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        val avatarView: ImageView
        val followView: View
        val nameView: TextView
        val badgeView: HSImageView
        /**
         * Set in bindView to the row's user. FollowResultConsumer compares this field by identity,
         * so events for a user no longer shown in this recycled holder are ignored.
         */
        var user: User? = null
        /**
         * Kept so bindFollowView can skip subscribing when the fragment is not added.
         */
        val fragment: Fragment
        /**
         * Subscription to follow events for the bound user. It is disposed and replaced on every
         * bind, so at most one stays live per holder.
         */
        var followDisposable: Disposable? = null

        constructor(itemView: View, fragment: Fragment) : super(itemView) {
            // user_avatar
            avatarView = itemView.findViewById(2131172526)
            // follow
            followView = itemView.findViewById(2131168449)
            // user_name
            nameView = itemView.findViewById(2131172565)
            // vip_badge
            badgeView = itemView.findViewById(2131177563)
            this.fragment = fragment
        }

        /**
         * Only followStatus 1 or 2 counts as followed. A null user or missing followInfo gives
         * false, and so does status 0.
         */
        fun isFollowed(user: User?): Boolean {
            val result = PatchProxy.proxy(arrayOf(user), this, patchRedirect, false, 38062)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val followInfo = user?.followInfo
            if (user != null && followInfo != null) {
                when (followInfo.followStatus) {
                    1L, 2L -> return true
                    else -> return false
                }
            } else {
                return false
            }
        }

        /**
         * Posts a UserProfileEvent tagged with click position "vip". When the item has no user,
         * the id falls back to 0.
         */
        internal class UserProfileClickListener(private val item: DailyRankItem) : View.OnClickListener {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 38056).isSupported) {
                    return
                }
                val userId = item.user?.id ?: 0L
                val profileEvent = UserProfileEvent(userId)
                profileEvent.setClickUserPosition("vip")
                EventBus.getInstance().post(profileEvent)
            }
        }

        /**
         * Carries the holder so isFollowed is evaluated at click time, not at bind time.
         */
        internal class FollowClickListener(private val holder: VipRankItemViewHolder, private val user: User) : View.OnClickListener {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 38057).isSupported) {
                    return
                }

                // Checks run in order: an enabled UserInfoSecretManager callback shows a toast and
                // stops, then the secret-user check below, then the event is posted.
                val callback = UserInfoSecretManager.getCallback()
                if (callback != null && callback.isEnabled()) {
                    ToastUtils.showToast(ResourceUtils.getAppResources().getString(2131569833))
                    return
                }
                // A logged-in viewer clicking a user with secret == 1 whom they do not follow yet
                // gets a toast instead of a request.
                if (ServiceManager.getService(UserHostService::class.java).user().isLogin() && user.followInfo != null
                        && user.secret == 1 && !holder.isFollowed(user)
                ) {
                    ToastUtils.showToast(ResourceUtils.getAppResources().getString(2131570602))
                    return
                }

                // The second argument is true when the user is not followed yet and false when
                // already followed.
                val idParams = IdParams(user.id, !holder.isFollowed(user))
                EventBus.getInstance().post(idParams)
            }
        }

        /**
         * user is the holder's user captured at subscribe time and user1 is the row's user;
         * bindFollowView passes the same bound user for both.
         */
        internal class FollowResultConsumer(private val user: User?, private val holder: VipRankItemViewHolder, private val user1: User?) : Consumer<ActionResult> {
            companion object {
                @JvmField
                var patchRedirect: ChangeQuickRedirect? = null
            }

            override fun accept(result: ActionResult) {
                if (PatchProxy.proxy(arrayOf(result), this, patchRedirect, false, 38058).isSupported) {
                    return
                }
                // Drops the result when the holder has been rebound to another User object or has
                // no user, so a late event cannot touch a recycled row.
                if (!(holder.user === user1 && user1 != null)) {
                    return
                }
                if (user?.id != user1.id) {
                    return
                }
                // Writes the new status into the User object itself, so later isFollowed checks
                // see it, then hides the follow button.
                user1.setFollowStatus(result.followStatus.toLong())
                UIUtils.setViewVisibility(holder.followView, View.GONE)
            }
        }

        /**
         * Passed as the onError handler, so stream errors end here instead of reaching RxJava's
         * default error handling. Apart from the PatchProxy call it does nothing.
         */
        internal object ErrorConsumer : Consumer<Throwable> {
            var patchRedirect: ChangeQuickRedirect? = null
            override fun accept(throwable: Throwable) {
                PatchProxy.proxy(arrayOf(throwable), this, patchRedirect, false, 38059)
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override  fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):VipRankItemViewHolder {
        val result = PatchProxy.proxy(arrayOf(inflater, parent), this, patchRedirect, false, 38066)
        if (result.isSupported) {
           return result.result as VipRankItemViewHolder
        }
        // attachToRoot is false so the RecyclerView attaches the row itself.
        val view = inflater.inflate(2131693381, parent, false)
        return VipRankItemViewHolder(view,fragment)
    }

    override fun onBindViewHolder(holder: VipRankItemViewHolder,item: DailyRankItem) {
        if (PatchProxy.proxy(arrayOf(holder, item),this, patchRedirect, false, 38065).isSupported) {
            return
        }
        holder.bindView(item)
    }

    private fun VipRankItemViewHolder.bindView(item: DailyRankItem) {
        if (PatchProxy.proxy(arrayOf(item),this, VipRankItemViewHolder.patchRedirect, false, 38060).isSupported) {
            return
        }
        ImageLoader.bindAvatar(avatarView, item.user?.avatarThumb)
        nameView.setText(item.user?.nickName)
        // The badge shows only when the user's badge icon map has an entry for key 1L. Otherwise
        // it is hidden, so a recycled row does not keep an old badge.
        if (item.user?.userVipInfo?.badges?.icons?.get(1L) != null) {
            UIUtils.setViewVisibility(badgeView, View.VISIBLE)
            ImageLoader.bindImage(badgeView,item.user?.userVipInfo?.badges?.icons?.get(1L))
        }else{
            UIUtils.setViewVisibility(badgeView, View.GONE)
        }
        // Replaced on every bind so the click opens the profile of the current item.
        itemView.setOnClickListener(VipRankItemViewHolder.UserProfileClickListener(item))
        val itemUser = item.user
        // Must be set before bindFollowView runs, since that method reads this field.
        this.user = itemUser
        if(itemUser != null){
           // The button shows only when the room allows following, the target may be followed and
           // is not followed yet. Every other branch, including a null user, hides it.
           if(isEnableFollow()){
                if (isEnabledFollow(itemUser) && !isFollowed(itemUser)) {
                    UIUtils.setViewVisibility(followView, View.VISIBLE)
                    followView.setOnClickListener(VipRankItemViewHolder.FollowClickListener(this, itemUser))
                } else {
                    UIUtils.setViewVisibility(followView, View.GONE)
                }
            } else {
                UIUtils.setViewVisibility(followView, View.GONE);
            }
        }else{
            UIUtils.setViewVisibility(followView, View.GONE);
        }
        UIUtils.setViewVisibility(itemView.findViewById(2131177144), View.VISIBLE)
        UIUtils.updateLayoutMargin(nameView, ResourceUtils.dp2Px(12.0f), -3, -3, -3)
        // Runs last, after the user field and button visibility are settled.
        bindFollowView(item.user)
    }

    // Keeps the follow state of the shown user in sync and hides the follow button once followed
    private fun VipRankItemViewHolder.bindFollowView(user: User?) {
        if (PatchProxy.proxy(arrayOf(user),this, VipRankItemViewHolder.patchRedirect, false, 38064).isSupported) {
            return
        }
        // Disposal happens before the fragment check, so even a detached holder drops its previous
        // user's subscription.
        followDisposable?.dispose()
        followDisposable = null
        if (!this.fragment.isAdded) {
            return
        }
        if(user==null)
            return
        val holderUser = this.user
        if(holderUser!=null){
            // Subscribes by the bound user's id. FollowResultConsumer later filters the results by
            // holder identity and id.
            followDisposable = ServiceManager.getService(UserHostService::class.java)
                .user()
                .observeFollowEvents(user.id)
                .compose(RxUtils.createSubject())
                .subscribe(VipRankItemViewHolder.FollowResultConsumer(holderUser, this, user), VipRankItemViewHolder.ErrorConsumer)
        }
    }

    /**
     * Answers whether this target may be followed. An enabled secret callback or a failed
     * RankUtils.canFollow gives false, and a logged-out viewer gets true. A logged-in viewer gets
     * true only when the target is someone else with followInfo and followStatus 0.
     */
    private fun VipRankItemViewHolder.isEnabledFollow(user: User?) :Boolean{
        val result = PatchProxy.proxy(arrayOf(user),this, VipRankItemViewHolder.patchRedirect, false, 38061)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val callback = UserInfoSecretManager.getCallback()
        if (callback != null && callback.isEnabled()) {
            return false
        }
        if(!RankUtils.canFollow(user)){
            return false
        }
        if (!ServiceManager.getService(UserHostService::class.java).user().isLogin()){
            return true;
        }
        val selfId = ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId()
        val followInfo = user?.followInfo
        if (user == null || selfId == user.id || followInfo == null) {
            return false;
        }
        if (followInfo.followStatus == 0L){
            return true;
        }
        return false;
    }

    /**
     * Room-level switch. When the current user, room, userAttr or roomAuthStatus is missing it
     * allows following. Otherwise it requires the viewer to be a manager, the room owner, or the
     * room's enableUserCard flag to be set.
     */
    private fun VipRankItemViewHolder.isEnableFollow() : Boolean{
        val result = PatchProxy.proxy(arrayOf<Any>(),this, VipRankItemViewHolder.patchRedirect, false, 38063)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val currentUser = ServiceManager.getService(UserHostService::class.java).user().currentUser
        val currentRoom = ServiceManager.getService(IRoomService::class.java).currentRoom
        if (currentUser == null
                || currentRoom == null
                || currentUser.userAttr == null
                || currentRoom.roomAuthStatus == null) {
            return true
        }
        return (currentUser.userAttr.isManager
                || currentRoom.ownerUserId == currentUser.id
                || currentRoom.roomAuthStatus.enableUserCard)
    }
}
