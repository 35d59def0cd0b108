/*
 * Shows a ranked list of users in a RecyclerView: one header row followed by one row per rank
 * entry. setData fills the shared items list; getItemViewType gives position 0 the header type and
 * every other position the entry type; onCreateViewHolder inflates the matching holder and
 * onBindViewHolder fills it from items. Entry rows show a colored rank, an optional follow icon,
 * the avatar, border, name, honor and fans-club badges and a compact score, and their click
 * listeners post either a follow request or a profile-card event on the EventBus. Most methods
 * first ask PatchProxy whether it handles the call and return its result early if it does.
 */
package com.bytedance.android.livesdk.rank.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.user.FansClubData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.base.userinfo.UserInfoSecretManager
import com.bytedance.android.live.core.utils.ImageLoadUtils
import com.bytedance.android.live.core.utils.CountFormatter
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.rank.model.RankListData
import com.bytedance.android.livesdkapi.request.IdParams
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The context inflates both row layouts and supplies the header title string.
 */
class LinkerRankAdapter(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds mixed rows: a String subtitle is expected at index 0 and RankListData.RankUserEntry
     * objects after it; binding checks each element's type before casting.
     */
    val items = ArrayList<Any>()

    /** The rows to show: the title's subtitle first, then the rank entries. */
    fun setData(data: List<Any?>) {
        // Nulls are dropped rather than kept, so later rows shift up: for example ["sub", null,
        // entryA] becomes ["sub", entryA] and entryA binds at position 1.
        items.clear()
        data.filterNotNullTo(items)
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on position, so position 0 always gets the header holder even if
        // items[0] is not a String.
        return if (position == 0) 0 else 1
    }

    override fun getItemCount(): Int {
        // When the patch hook reports the call as supported, its value is returned in place of the
        // list size.
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 37082)
        if (result.isSupported) {
            return result.result as Int
        }
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(viewHolder, Integer.valueOf(position)), this, changeQuickRedirect, false, 37079).isSupported) {
            return
        }
        var size = items.size
        // Negative positions are ignored without binding anything.
        if (position < 0) {
            return
        }
        if (size >= position) {
            // The header takes the fixed title resource as its title and items[0] as its subtitle;
            // if items[0] is not a String the header keeps whatever it showed before.
            if (viewHolder is LinkerRankTitleViewHolder) {
                if (items[0] is String) {
                    viewHolder.refresh(context.resources?.getString(R.string.cxd), items[0] as String)
                    return
                }
                return
            }
            // Rows whose element is not a RankUserEntry are left unbound, so a recycled holder
            // keeps its previous content.
            if ((viewHolder is LinkerRankItemViewHolder) && items[position] is RankListData.RankUserEntry) {
                viewHolder.refresh((items[position] as RankListData.RankUserEntry))
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf(parent, Integer.valueOf(i)), this, changeQuickRedirect, false, 37080)
        return if (result.isSupported) {
            result.result as RecyclerView.ViewHolder
        } else if (i == 0) {
            // View type 0 inflates the header layout; any other type inflates the entry layout.
            LinkerRankTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.c0n, parent, false))
        } else LinkerRankItemViewHolder(LayoutInflater.from(context).inflate(R.layout.bun, parent, false))
    }

    /**
     * Views are looked up once when the holder is created; every field is nullable, so an id
     * missing from the layout just makes the matching ?. calls skip that view.
     */
    class LinkerRankItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private var rankView: TextView? = null
        private var avatarView: ImageView? = null
        private var followView: ImageView? = null
        private var nameView: TextView? = null
        private var honorView: ImageView? = null
        private var fansClubView: ImageView? = null
        private var fansClubTextView: TextView? = null
        private var scoreView: TextView? = null
        private var borderView: HSImageView? = null

        init {
            rankView = view.findViewById(R.id.f44)
            avatarView = view.findViewById(R.id.f8_)
            followView = view.findViewById(R.id.i9y)
            nameView = view.findViewById(R.id.fa5)
            honorView = view.findViewById(R.id.de2)
            fansClubView = view.findViewById(R.id.ct2)
            fansClubTextView = view.findViewById(R.id.ct_)
            scoreView = view.findViewById(R.id.haj)
            borderView = view.findViewById(R.id.d_h)
        }

        fun refresh(rankUserEntry: RankListData.RankUserEntry) {
            if (PatchProxy.proxy(arrayOf(rankUserEntry), this, changeQuickRedirect, false, 37073).isSupported) {
                return
            }
            val user: User? = rankUserEntry.user
            rankView?.apply {
                val rank = rankUserEntry.rank
                // Ranks 1, 2 and 3 each get their own color; every other rank, including 0 or
                // negatives, shares the fallback color.
                setTextColor(
                        when (rank) {
                            1 -> itemView.resources.getColor(R.color.bzy)
                            2 -> itemView.resources.getColor(R.color.bzz)
                            3 -> itemView.resources.getColor(R.color.c08)
                            else -> itemView.resources.getColor(R.color.byx)
                        }
                )
                text = rank.toString()
            }
            // The follow icon shows when the user is not followed (a null user or unknown state
            // counts as not followed) and the entry is not the current user; missing ids fall back
            // to 0L. Example: isFollowing false, id 5, current id 7 gives true; the current user's
            // own entry, id 7, gives false.
            val isNeedFollowBtn = user?.isFollowing?.not() ?: true && (user?.id ?: 0L) != (ServiceManager.getService(UserHostService::class.java)?.user()?.currentUserId ?: 0L)
            followView?.visibility = if (isNeedFollowBtn) View.VISIBLE else View.GONE
            avatarView?.apply {
                ImageLoader.bindImageWithPlaceholder(this, user?.avatarThumb, width, height, R.drawable.bfs)
                visibility = View.VISIBLE
                // The listener captures the flag computed at bind time, so a tap acts on the same
                // state the follow icon showed.
                setOnClickListener(AvatarClickListener(this@LinkerRankItemViewHolder, user, isNeedFollowBtn))
            }
            // The border image is shown only when the user has a border object; otherwise the view
            // is hidden so a recycled row does not keep an old border.
            if (user?.border != null) {
                borderView?.apply {
                    visibility = View.VISIBLE
                    ImageLoader.bindImage(this, user.border?.icon)
                }
            } else {
                borderView?.apply { visibility = View.GONE }
            }
            nameView?.apply { text = user?.nickName ?: "" }
            // With a null user the badge methods are not called, so the honor and fans-club views
            // keep whatever state the recycled row last had.
            if (user != null) {
                bindUserHonorBadge(user)
                bindFansClub(user)
            }
            // The score is converted to Long before compact formatting.
            scoreView?.apply { text = CountFormatter.formatCompactUnits(rankUserEntry.score.toLong()) }
            // Tapping anywhere on the row outside the avatar opens the user's profile card.
            itemView.setOnClickListener(ItemClickListener(user))
        }

        /**
         * Runs two checks before posting IdParams(user.id, true): an enabled secret-manager
         * callback shows a toast and stops; a logged-in host viewing a user with followInfo and
         * secret == 1 also shows a toast and stops.
         */
        fun refreshFollowState(user: User) {
            if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 37077).isSupported) {
                return
            }
            val callback = UserInfoSecretManager.getCallback()
            if (callback != null && callback.isEnabled()) {
                ToastUtils.show(ResourceUtils.getAppResources()!!.getString(2131569833))
                return
            }
            if (ServiceManager.getService(UserHostService::class.java).user().isLogin() && user.followInfo != null
                    && user.secret == 1) {
                ToastUtils.show(ResourceUtils.getAppResources()!!.getString(2131570602))
                return
            }
            EventBus.getInstance().post(IdParams(user.id, true))
        }
                //粉丝团等级徽章View
        private fun setFansClubVisibility(visibility: Int) {
            // Keeps the fans-club icon and its text view at the same visibility.
            if (PatchProxy.proxy(arrayOf(visibility), this, changeQuickRedirect, false, 37075).isSupported) {
                return
            }
            fansClubView?.setVisibility(visibility)
            fansClubTextView?.visibility = visibility
        }
        //用户荣耀勋章View
        private fun bindUserHonorBadge(user: User?) {
            if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 37076).isSupported) {
                return
            }
            // The badge is hidden when there is no badge image or it has no URLs; otherwise it is
            // made visible at once and set visible again when the image loads.
            honorView?.apply {
                val img = user?.userHonor?.badgeImage
                if (img == null || CollectionUtils.isEmpty(img.urls)) {
                    visibility = View.GONE
                } else {
                    ImageLoader.bindImageWithCallback(honorView, img, object : ImageLoadUtils.Callback() {
                        override fun onSuccess() {
                            visibility = View.VISIBLE
                        }
                    })
                    visibility = View.VISIBLE
                }
            }
        }
        //用户粉丝团View
        private fun bindFansClub(user: User?) {
            if (PatchProxy.proxy(arrayOf(user), this, changeQuickRedirect, false, 37074).isSupported) {
                return
            }
            if (user?.fansClub != null) {
                val fansClubMember = user.fansClub
                val fansClub = fansClubMember.data
                // The club data must pass FansClubData.isValid and have a badge with icons; if any
                // of these fails, both fans-club views are hidden.
                if (FansClubData.isValid(fansClub) && fansClub.badge != null && fansClub.badge.icons != null) {

                    // Only the icon stored under key 2 is used; if it is absent or has no URLs,
                    // the fans-club views are hidden.
                    val image = fansClub.badge.icons.get(2)
                    if (image == null || CollectionUtils.isEmpty(image.urls)) {
                        setFansClubVisibility(View.GONE)
                    } else {
                        ImageLoader.bindImageWithCallback(fansClubView, image, object : ImageLoadUtils.Callback() {
                            override fun onSuccess() {
                                setFansClubVisibility(View.VISIBLE)
                            }
                        })
                        setFansClubVisibility(View.VISIBLE)
                    }
                } else {
                    setFansClubVisibility(View.GONE)
                }
            } else {
                setFansClubVisibility(View.GONE)
            }
        }

        /**
         * Passed to every PatchProxy.proxy call in this holder; nothing shown here assigns it, so
         * it stays null unless set from outside.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * On tap, a row that showed the follow icon runs the follow checks in refreshFollowState;
     * otherwise it opens the profile card with the linker-rank report type. With a null user the
     * tap does nothing.
     */
    class AvatarClickListener(private var viewHolder: LinkerRankItemViewHolder, private var user: User?, private var isNeedFollowBtn: Boolean) : View.OnClickListener {

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 37067).isSupported) {
                return
            } else {
                if (isNeedFollowBtn) {
                    user?.apply { viewHolder.refreshFollowState(this) }
                } else {
                    user?.apply { EventBus.getInstance().post(UserProfileEvent(id).setReportType("data_type_card_linker_rank")) }
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Posts the same profile-card event as the avatar path, tagged with the linker-rank report
     * type; a null user makes the tap a no-op.
     */
    class ItemClickListener(private var user: User?) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 37068).isSupported) {
                return
            }
            user?.apply { EventBus.getInstance().post(UserProfileEvent(id).setReportType("data_type_card_linker_rank")) }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Looks up its two text views on every refresh and shows null title or subtitle as empty text.
     */
    class LinkerRankTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun refresh(title: String?, subTitle: String?) {
            if (PatchProxy.proxy(arrayOf(title, subTitle), this, changeQuickRedirect, false, 37078).isSupported) {
                return
            }
            itemView.findViewById<TextView>(R.id.f71)?.apply {
                text = (title ?: "")
            }
            itemView.findViewById<TextView>(R.id.hjj)?.apply {
                text = (subTitle ?: "")
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Hook field read by the adapter's own PatchProxy calls; it is separate from each nested
     * class's field of the same name.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
