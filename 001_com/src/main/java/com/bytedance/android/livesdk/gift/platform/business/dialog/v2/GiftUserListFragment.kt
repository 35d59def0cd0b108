/*
 * Shows a bottom dialog that lists the room owner and linked guests and lets the viewer pick one
 * as the current user of the gift view model. onActivityCreated sizes the window, attaches
 * UserListAdapter to the RecyclerView and fills userList, either from the room owner and a stored
 * guest or from linkPlayerInfoList, depending on bits in linkMode. UserListAdapter binds each User
 * to a UserListViewHolder with its avatar, shortened name, honor image and fans badge. A tap hands
 * the user to viewModelManager, dismisses the dialog and reports the choice. Every method first
 * asks PatchProxy and returns early when the result reports isSupported.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.base.model.user.FansClubData
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.BitFlags
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.gift.settings.GiftSettings
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger
import com.bytedance.android.livesdk.utils.WindowUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The public fields are read in onCreate, onActivityCreated and row creation, so they must be
 * assigned before the dialog is shown. hostContext is lateinit and throws
 * UninitializedPropertyAccessException if it is read while unassigned.
 */
class GiftUserListFragment : LiveDialogFragment() {

    lateinit var hostContext: Context
    /**
     * Supplies guest-list readiness, link-lock state and the room, and receives the picked user.
     * Each use is null-checked, so a null manager leaves the guest branch unfilled and skips honor
     * and badge binding.
     */
    var viewModelManager: GiftViewModelManager? = null
    /**
     * Input for the guest branch; onActivityCreated replaces it with a sorted copy instead of
     * sorting it in place.
     */
    var linkPlayerInfoList: List<LinkMicUser> = ArrayList()
    /**
     * Backing data of UserListAdapter. onActivityCreated clears and refills it, and its size is
     * reported on each tap.
     */
    var userList: MutableList<User> = ArrayList()
    /**
     * Names longer than this are cut to this many characters and given a trailing "...".
     */
    val maxNameLength = 10
    /**
     * Bit flags tested with BitFlags.hasAllFlags: bit 64 skips filling, bit 4 picks owner plus
     * stored guest, and bit 2 picks the rotated guest order. It is also turned into a mode name
     * for logging.
     */
    var linkMode = 0
    /**
     * Read in onCreate to pick the dialog style and in onActivityCreated to clear a window flag.
     */
    var isFullScreen = false
    /**
     * Only passed to isOnlineGuestLinkEmpty when the guest list turns out empty.
     */
    var isAnchor = false
    private val isEnabled = true
    private var recyclerView: RecyclerView? = null
    private var rootView: View? = null

    /**
     * A single instance, attached in onActivityCreated and notified after userList changes.
     */
    private val adapter = UserListAdapter()

    /**
     * Looks up the row's child views once per inflated item. user keeps the last bound User so the
     * click handler can pass it on.
     */
    inner class UserListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatarView: ImageView = itemView.findViewById(R.id.user_avatar)
        val nameView: TextView = itemView.findViewById(R.id.user_name)
        val honorView: ImageView = itemView.findViewById(R.id.honor)
        val fansIconView: ImageView = itemView.findViewById(R.id.fans_icon)
        val fansGroupNameView: TextView = itemView.findViewById(R.id.fans_group_name)
        var user: User? = null

        // Applies one visibility value to both the fans icon and the group name, so the badge and
        // its label are shown or hidden together.
        fun setFansVisibility(i: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i)), this, changeQuickRedirect, false, 29850).isSupported) {
                return
            }
            fansIconView.visibility = i
            fansGroupNameView.visibility = i
        }
    }

    /**
     * Inflates the layout without attaching it to container and keeps the list view for
     * onActivityCreated. Later calls on recyclerView are null-safe.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 29863)
        if (result.isSupported) {
            return result.result as View?
        }
        rootView = inflater.inflate(R.layout.gift_user_list_dialog, container, false)
        recyclerView = rootView?.findViewById(R.id.user_list)
        return rootView
    }

    /**
     * Configures the dialog window, then in two nested patchable steps sets up the list and fills
     * userList before notifying the adapter. The list is built only here, so later changes to the
     * fields are not shown unless this runs again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 29860).isSupported) {
            return
        }
        // Both calls go through dialog?, so they do nothing when no dialog exists.
        dialog?.requestWindowFeature(1)
        dialog?.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setSoftInputMode(48)
            // The height is fixed at 340 dp, converted to pixels with the window's own context.
            window.setLayout(-1, UIUtils.dip2Px(window.context, 340.0f).toInt())
            // Only the full-screen variant clears this flag. Reassigning the same attributes
            // object makes the window apply its layout parameters again.
            if (isFullScreen) {
                window.clearFlags(1024)
                window.attributes = window.attributes
            }
            if (WindowUtils.isPanelMaskOptimized()) {
                WindowUtils.applyDim(window)
            }
        }
        // These inner checks let the list setup and the fill be replaced separately from the
        // window setup above.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29858).isSupported) {
            recyclerView?.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
            recyclerView?.setAdapter(adapter)
            if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29855).isSupported) {
                // With bit 64 set, userList is left as it was and the adapter is still notified.
                if (!BitFlags.hasAllFlags(linkMode, 64)) {
                    // Builds up to two entries from the current room: the owner first, then the
                    // user stored under data_guest_user. With no room or owner the list stays
                    // empty, and the stored guest is only looked up after an owner was added.
                    if (BitFlags.hasAllFlags(linkMode, 4)) {
                        userList.clear()
                        val room = (ServiceManager.get(RoomService2::class.java) as RoomService2).getCurrentRoom()
                        var user: User? = room?.owner
                        if (user != null) {
                            userList.add(user)
                            user = LinkCrossRoomDataHolder.inst().get("data_guest_user") as User?
                            if (user != null) {
                                userList.add(user)
                            }
                        }
                    } else if (viewModelManager?.isGuestListReady() == true) {
                        userList.clear()
                        if (BitFlags.hasAllFlags(linkMode, 2)) {
                            // An empty guest list is logged with the mode name and the interact
                            // service's empty-link answer. The method then returns and skips the
                            // notifyDataSetChanged call below.
                            if (linkPlayerInfoList.isEmpty()) {
                                val changeMode2String =
                                    ServiceManager.get(IInteractService::class.java)
                                        .changeMode2String(linkMode)
                                val isOnlineGuestLinkEmpty =
                                    ServiceManager.get(IInteractService::class.java)
                                        .isOnlineGuestLinkEmpty(isAnchor)
                                val interactIsEmpty = if (isOnlineGuestLinkEmpty) "true" else "false"
                                if (!PatchProxy.proxy(arrayOf<Any?>(changeMode2String, interactIsEmpty), null, GiftLogger.changeQuickRedirect, true, 31291).isSupported) {
                                    val event = GiftLogger.createEvent("ttlive_guest_list_is_empty")
                                    val hashMap = HashMap<String, String>()
                                    hashMap["link_mode"] = changeMode2String
                                    hashMap["is_interact_empty"] = interactIsEmpty
                                    EventReporter.report(event, 1, hashMap)
                                }
                                return
                            }
                            // Sorts by userPosition in descending order, then moves the lowest
                            // position to the front. For positions 3, 1, 2 the sort gives 3, 2, 1,
                            // the list becomes 1, 3, 2, 1, and removing the last entry leaves 1,
                            // 3, 2.
                            linkPlayerInfoList = linkPlayerInfoList.sortedWith(Comparator { linkWaitingUser, linkWaitingUser2 -> Integer.compare(linkWaitingUser2.userPosition, linkWaitingUser.userPosition)
                            })
                            val user2 =
                                linkPlayerInfoList[linkPlayerInfoList.size - 1].user
                            userList.add(user2)
                            for (linkWaitingUser in linkPlayerInfoList) {
                                userList.add(linkWaitingUser.user)
                            }
                            // Drops the copy of the front entry that the loop appended at the end.
                            // The emptiness check above ensures there is one.
                            userList.removeAt(userList.size - 1)
                        } else {
                            // Other modes list guests by ascending userPosition, so 3, 1, 2
                            // becomes 1, 2, 3.
                            linkPlayerInfoList = linkPlayerInfoList.sortedWith(Comparator { linkWaitingUser, linkWaitingUser2 -> Integer.compare(linkWaitingUser.userPosition, linkWaitingUser2.userPosition)
                            })
                            for (linkWaitingUser2 in linkPlayerInfoList) {
                                userList.add(linkWaitingUser2.user)
                            }
                        }
                    }
                }
                // A full refresh, since the list may have been cleared and rebuilt with any number
                // of rows.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Adds nothing beyond the patch check; the list is set up later in onActivityCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 29861).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 29857).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so isFullScreen must already be set when
        // this fragment is created.
        if (isFullScreen) {
            setStyle(1, R.style.gift_user_list_dialog_full_screen)
        } else {
            setStyle(1, R.style.gift_user_list_dialog)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29862).isSupported) {
            return
        }
        super.onDestroyView()
    }

    /**
     * Renders userList directly, so the fragment calls notifyDataSetChanged after changing it.
     */
    inner class UserListAdapter : RecyclerView.Adapter<UserListViewHolder>() {
        override fun getItemCount(): Int {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 29841)
            if (result.isSupported) {
                return result.result as Int
            }
            return userList.size
        }

        override fun onBindViewHolder(holder: UserListViewHolder, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(i)), this, changeQuickRedirect, false, 29842).isSupported) {
                return
            }
            // i comes from RecyclerView and is below getItemCount, which is userList.size.
            val user: User = userList!![i]
            // A second patch check, made against the holder, can replace all of the binding below,
            // including the click listener.
            if (PatchProxy.proxy(arrayOf<Any>(user), holder, changeQuickRedirect, false, 29852).isSupported) {
                return
            }
            holder.user = user
            // A user without avatarThumb gets the default avatar drawable and no load request.
            // Otherwise the image is requested at the view's current width and height.
            if (user.avatarThumb != null) {
                ImageLoader.loadImageWithSize(
                    holder.avatarView,
                    user.avatarThumb,
                    holder.avatarView.width,
                    holder.avatarView.height,
                    R.drawable.default_avatar
                )
            } else {
                ImageLoader.loadPlaceholder(holder.avatarView, R.drawable.default_avatar)
            }
            val str = user.nickName
            // Long nicknames are cut to maxNameLength. A 13-character name keeps its first 10
            // characters plus "...", and a 10-character name is shown whole. A null nickname
            // counts as length 0 and sets null text.
            holder.nameView.text =
                if ((if (str != null) str.length else 0) > maxNameLength) "${str?.subSequence(
                    0,
                    maxNameLength
                )}..." else str
            // Honor and fans views are bound only when a manager exists and reports the link as
            // not locked. Otherwise this bind does not change them.
            if (viewModelManager != null && viewModelManager?.isLinkLocked() == false) {
                if (!PatchProxy.proxy(arrayOf<Any?>(user), holder, changeQuickRedirect, false, 29851)
                        .isSupported
                ) {
                    var imageModel: ImageModel? = null
                    // A user with no userHonor, no honor image, or an image without URLs gets a
                    // hidden honor view and no load.
                    if (user.userHonor != null) {
                        imageModel = user.userHonor.getHonorImage()
                    }
                    if (imageModel == null || CollectionUtils.isEmpty(imageModel.getUrls())) {
                        holder.honorView.visibility = View.GONE
                    } else {
                        ImageLoader.loadImageWithCallback(
                            holder.honorView,
                            imageModel,
                            HonorLoadCallback(holder)
                        )
                        // The view is made visible as soon as the load is requested, not when
                        // HonorLoadCallback receives the result.
                        holder.honorView.visibility = View.VISIBLE
                    }
                }
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(user),
                        holder,
                        changeQuickRedirect,
                        false,
                        29849
                    ).isSupported
                ) {
                    // The badge shows only when fansClub exists, its data passes
                    // FansClubData.isValid, badge and icons are present, and entry 2 of icons has
                    // URLs. Each failed check hides both fans views.
                    if (user.fansClub == null) {
                        holder.setFansVisibility(8)
                    } else {
                        val data = user.fansClub.data
                        if (FansClubData.isValid(data)) {
                            if (data.badge == null || data.badge.icons == null) {
                                holder.setFansVisibility(8)
                            } else {
                                val imageModel = data.badge.icons[2]
                                if (imageModel == null || CollectionUtils.isEmpty(imageModel.getUrls())) {
                                    holder.setFansVisibility(8)
                                } else {
                                    ImageLoader.loadImageWithCallback(
                                        holder.fansIconView,
                                        imageModel,
                                        FansBadgeLoadCallback(holder, data)
                                    )
                                    holder.setFansVisibility(0)
                                }
                            }
                        } else {
                            holder.setFansVisibility(8)
                        }
                    }
                }
            }
            // A new listener is set on every bind and replaces the one from the recycled row's
            // earlier bind. A tap passes holder.user to the manager, sends event 20, emits the
            // receiver action, dismisses the dialog and then reports the pick.
            holder.itemView.setOnClickListener { view ->
                if (PatchProxy.proxy(arrayOf<Any?>(view), null, changeQuickRedirect, false, 29848).isSupported) {
                    return@setOnClickListener
                }
                if (viewModelManager != null) {
                    viewModelManager!!.setCurrentUser(holder.user)
                }
                if (viewModelManager != null) {
                    viewModelManager!!.sendEvent(
                        ViewModelEvent(
                            20,
                            null
                        )
                    )
                }
                // The receiver action is emitted with Unit only when both the gift context and its
                // action exist.
                val giftContext = GiftSettings.getGiftContext()
                if (giftContext != null) {
                    val receiverAction = giftContext.setReceiverAction
                    if (receiverAction != null) {
                        receiverAction.emit(Unit)
                    }
                }
                // Unlike a plain dismiss, dismissAllowingStateLoss does not throw when the
                // fragment's state has already been saved.
                dismissAllowingStateLoss()
                val id = user.id
                // The role is "anchor" only when the tapped id equals the room owner's id. A null
                // manager, room or owner makes it "guest".
                val str = if (viewModelManager != null && viewModelManager!!.room?.owner?.id == id) {
                    "anchor"
                } else {
                    "guest"
                }
                val changeMode2String = ServiceManager.get(IInteractService::class.java)
                    .changeMode2String(linkMode)
                // Runs after the dismiss call. It reports the id captured at bind time, the
                // current row count, the role and the mode name.
                GiftUserListReporter.trackGiftShow(id, userList.size, str, changeMode2String)
            }
        }

        /**
         * Rows are inflated with hostContext rather than the parent's context, so hostContext must
         * be set before the first row is created.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): UserListViewHolder {
            val result = PatchProxy.proxy(arrayOf<Any>(viewGroup, Integer.valueOf(i)), this, changeQuickRedirect, false, 29843)
            return if (result.isSupported) {
                result.result as UserListViewHolder
            } else UserListViewHolder(
                LayoutInflater.from(hostContext).inflate(
                    R.layout.gift_user_list_item,
                    viewGroup,
                    false
                )
            )
        }
    }

    /**
     * Passed to every PatchProxy check in this file, including those in the inner holder and
     * adapter classes.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
