/*
 * Fills a RecyclerView with link-mic users and binds each row's name, avatar, gender, fan club
 * badge, honor badge, relative time and location. When viewMode is 1, the current user is left out
 * of the list. Tapping a row's button first checks the link mode and PK state read from shared
 * holders. In viewMode 0 it then hands the row to clickListener; otherwise it sends an invite
 * through the anchor or admin service, chosen by isAnchor and the current user's permissions.
 * viewMode also decides which row views are shown and the button's text.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter

import com.bytedance.android.livesdk.R
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.FansClubData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.TimeUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.BitFlags
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.liveinteract.plantform.base.AnchorService
import com.bytedance.android.live.liveinteract.plantform.base.InteractAdminService
import com.bytedance.android.live.liveinteract.plantform.effect.ConnectionAction
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdkapi.depend.model.live.Room

class InteractAudienceAdapter(var room: Room?, var viewMode: Int, val isAnchor: Boolean) : RecyclerView.Adapter<InteractAudienceViewHolder>() {

    var clickListener: PkRivalSelectListener? = null
    private val audienceList = mutableListOf<LinkMicUser>()

    /**
     * Returns the first non-null icon in the fan club badge's icon map, in the map's key order. It
     * returns null if the user has no fan club data, the data fails FansClubData.isValid, or the
     * map is missing, empty or holds only nulls. The elvis with continue skips null entries
     * instead of returning them.
     */
    private fun getBadgeIcon(user: User?): ImageModel? {
        if (user != null && user.fansClub != null) {
            val data = user.fansClub?.data
            if (data != null && FansClubData.isValid(data)) {
                if (data.badge != null && data.badge.icons != null && data.badge.icons.isNotEmpty()) {
                    for (key in data.badge.icons.keys) {
                        return data.badge.icons[key] ?: continue
                    }
                }
            }
        }
        return null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            InteractAudienceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_interact_video_talk_list, parent, false))

    override fun getItemCount() = audienceList.size

    /**
     * Filters the new data before clearing, so the old contents play no part. notifyDataSetChanged
     * then rebinds every row, which suits a wholesale replacement.
     */
    fun setData(data: List<LinkMicUser>) {
        val param = excludeSelf(data)
        audienceList.clear()
        if (param != null) {
            audienceList.addAll(param)
        }
        notifyDataSetChanged()
    }

    /**
     * A null source, or any viewMode other than 1, returns the source unchanged. In mode 1 it
     * builds a new list without entries whose user id equals the current user's id: ids [5, 7, 9]
     * with self 7 give [5, 9].
     */
    fun excludeSelf(source: List<LinkMicUser>?): List<LinkMicUser>? {
        if (source == null || viewMode != 1) {
            return source
        }
        val result = mutableListOf<LinkMicUser>()
        val user = (ServiceManager.getService(UserHostService::class.java) as UserHostService).user()
        val selfId = user.getCurrentUserId()
        for (linkMicUser in source) {
            val linkMicUserId = linkMicUser.user.id
            if (linkMicUserId != selfId) {
                result.add(linkMicUser)
            }
        }
        return result
    }

    override fun onBindViewHolder(holder: InteractAudienceViewHolder, position: Int) {
        val element = audienceList[position] ?: return
        val user = element.user ?: return
        holder.tvName.text = user.nickName
        ImageLoader.loadAvatar(holder.ivAvatar, user.avatarThumb)

        // The avatar tap opens the user's profile card through the event bus, tagged with fixed
        // position, source and type strings.
        holder.ivAvatar.setOnClickListener {
            EventBus.getInstance().post(UserProfileEvent(user)
                    .setClickUserPosition("pk_linked_audience")
                    .setReportSource("audience_audio")
                    .setReportType("data_card_linked_audience"))
        }

        // Gender 1 shows the male icon and 2 the female icon; any other value hides the icon, so a
        // recycled row never keeps a stale one.
        if (user.gender == 1) {
            holder.ivGender.visibility = View.VISIBLE
            holder.ivGender.setImageResource(R.drawable.ttlive_ic_profile_card_male)
        } else if (user.gender == 2) {
            holder.ivGender.visibility = View.VISIBLE
            holder.ivGender.setImageResource(R.drawable.ttlive_ic_profile_card_female)
        } else {
            holder.ivGender.visibility = View.GONE
        }

        // The whole badge frame is hidden when no icon is found. When it is shown, the club name
        // comes from the same fansClub data the icon came from.
        var fansClubImageModel = getBadgeIcon(user)
        if (fansClubImageModel == null) {
            holder.fans.visibility = View.GONE
        } else {
            holder.fans.visibility = View.VISIBLE
            ImageLoader.loadImage(holder.ivFansBadge, fansClubImageModel)
            holder.tvFans.text = user.fansClub?.data?.clubName
        }

        // The honor view is hidden when the user has no honor or the honor has no badge image.
        val userHonor = user.userHonor
        val honorImage = userHonor?.badgeImage
        if (honorImage == null) {
            holder.ivHonor.visibility = View.GONE
        } else {
            holder.ivHonor.visibility = View.VISIBLE
            ImageLoader.loadImage(holder.ivHonor, honorImage)
        }

        holder.btn.setOnClickListener {
            val interactService = ServiceManager.getService(IInteractService::class.java) as IInteractService
            var linkMode = interactService.getLinkMode()
            val pkState = LinkCrossRoomDataHolder.getInstance()
                    .get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED)
            // If link mode has bit 4 set, the tap is refused only while the PK state is anything
            // but DISABLED. If bit 4 is clear and bit 64 is set, the tap is always refused. Both
            // cases show a toast and stop.
            if (BitFlags.hasFlag(linkMode, 4)) {
                if (pkState != LinkCrossRoomDataHolder.PkState.DISABLED) {
                    ToastUtils.show(R.string.interact_in_pk_tip)
                    return@setOnClickListener
                }
            } else if (BitFlags.hasFlag(linkMode, 64)) {
                ToastUtils.show(R.string.interact_audience_not_allow_interact)
                return@setOnClickListener
            }
            // In viewMode 0 the row is only passed to clickListener. With no listener set, the tap
            // does nothing.
            if (viewMode == 0) {
                clickListener?.onSelect(element)
            } else {
                val anchorService = AnchorService.LOCATOR.getInstance()

                // Guests are matched by secUid. A match ends the handler with no toast and no log.
                val guestList = anchorService?.getLinkController()?.onlineUsers
                if (guestList != null) {
                    for (guest in guestList) {
                        // an already linked guest is not invited again
                        if (user.secUid == guest.user.secUid) {
                            return@setOnClickListener
                        }
                    }
                }
                // Without a room nothing is logged or sent.
                val room = room
                if (room != null) {
                    val roomId = room.id
                    val params = HashMap<String, String>()
                    params["page"] = "list"
                    val type = if (isAnchor) "anchor" else "administrator"
                    params["invite_type"] = type
                    // This log is sent before the invite path is chosen, so it also fires when the
                    // invite is then refused for lack of permission.
                    EventTracker.getInstance().sendLog("livesdk_guest_connection_anchor_invite", params, Room::class.java)

                    // The anchor sends the link event directly. A non-anchor sends an admin event
                    // only with invite permission. Otherwise a plain admin gets the same-guest
                    // toast and anyone else the no-grant toast, and both refusals report an INVITE
                    // action.
                    if (isAnchor) {
                        val anchorService = AnchorService.LOCATOR.getInstance()
                        if (anchorService != null) {
                            anchorService.notifyLinkEvent(roomId, user.secUid, 1)
                        }
                    } else {
                        val currentUser = (ServiceManager.getService(UserHostService::class.java) as UserHostService).user()
                        if (currentUser.hasInvitePermission()) {
                            val interactAdminService = InteractAdminService.LOCATOR2.getInstance()
                            if (interactAdminService != null) {
                                interactAdminService.sendAdminEvent(roomId, user.secUid, 1)
                            }
                        } else if (currentUser.isAdmin()) {
                            ToastUtils.show(R.string.interact_same_guest_invite)
                            InteractEventTracker.report(ConnectionAction.INVITE)
                        } else {
                            ToastUtils.show(R.string.interact_no_grant_invite)
                            InteractEventTracker.report(ConnectionAction.INVITE)
                        }
                    }

                }
            }
        }

        // modifyTime is multiplied by 1000 before formatting, so it is read as seconds and passed
        // as milliseconds: 60 becomes 60000.
        holder.tvTime.text = com.bytedance.android.live.core.utils.TimeUtils.formatRelativeTime(ResourceUtils.getAppContext(), element.modifyTime * 1000)

        holder.tvDistance.setText(element.location)
        // An empty or null location hides the distance text, icon and gap together. With a
        // location, the gap shows only in viewMode 0.
        if (TextUtils.isEmpty(element.location)) {
            holder.tvDistance.visibility = View.GONE
            holder.ivDistance.visibility = View.GONE
            holder.gap.visibility = View.GONE
        } else {
            holder.tvDistance.visibility = View.VISIBLE
            holder.ivDistance.visibility = View.VISIBLE
            if (viewMode == 0) {
                holder.gap.visibility = View.VISIBLE
            } else {
                holder.gap.visibility = View.GONE
            }
        }
        // The time shows only in viewMode 0. The button reads as invite in viewMode 0 and as pk in
        // every other mode, matching the two click paths above.
        if (viewMode == 0) holder.tvTime.visibility = View.VISIBLE else holder.tvTime.visibility = View.GONE
        if (viewMode == 0) holder.btn.text = ResourceUtils.getString(R.string.interact_invite) else holder.btn.text = ResourceUtils.getString(R.string.interact_pk)
    }
}
