/*
 * Shows the current gift receiver's avatar and shortened nickname, and opens a
 * GiftUserListFragment to pick another receiver when the widget is tapped. onLoad seeds the online
 * guest list from the data center and the linked anchors from IInteractService, then
 * refreshUserList orders those anchors by the cross-room link id list into userList. The
 * data-center observer (onChanged) and the anchor listener (onGuestsUpdated) keep both lists
 * current while loaded, and onClick hands them to the fragment. Listeners and subscriptions
 * registered in onInit and onLoad are released in onUnload, which also sends the anchors' room ids
 * to GiftManager once more.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.model.interact.InteractAudience
import com.bytedance.android.livesdk.gift.settings.GiftSettings
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftReporter
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftUserListFragment
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.newInstance
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

/**
 * Of the link-listener callbacks, only onGuestsUpdated does any work; the rest are empty.
 */
class LiveSelectGiftReceiverWidget(@JvmField val viewModel: GiftViewModelManager)
    : LiveRecyclableWidget(), View.OnClickListener, Observer<KVData>, LinkMicManager.LinkListener<AnchorLinkUser> {

    private lateinit var mUserAvatarView: ImageView

    /**
     * Longest nickname shown before truncation in refreshUserView.
     */
    private val nameMaxLength = 4

    private var nickNameView: TextView? = null
    private var userListFragment: GiftUserListFragment? = null
    private val disposables = CompositeDisposable()

    private var toUser: User? = null
    /**
     * Online guests from the "data_online_changed_list" key, passed to the picker and counted in
     * the click report.
     */
    private var linkPlayerInfoList: List<LinkMicUser> = mutableListOf()
    /**
     * Anchors in link-id order, rebuilt in place by refreshUserList; this is the list onClick
     * passes to the picker.
     */
    private var userList: MutableList<User> = mutableListOf()
    /**
     * Latest anchor list from the interact service, matched against link ids in refreshUserList.
     */
    private var multiAnchorList: List<AnchorLinkUser> = mutableListOf()

    private fun refreshUserList() {
        // When PatchProxy reports the call as supported, the redirected handler replaces the body
        // and the method returns at once; the other non-empty methods begin the same way.
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 30249).isSupported) {
            return
        }
        dataCenter?.get("data_room", null as Room?)
        // A null id list returns before the clear, so userList keeps its previous contents.
        val anchorLinkIdList: List<String> = LinkCrossRoomDataHolder.inst().linkMicIdList ?: return
        userList.clear()
        // Output follows the id order, not multiAnchorList's order; ids with no matching anchor
        // are skipped, and an id matched by two anchors adds both. For ids [a, b] and anchors
        // [b→Y, a→X], userList becomes [X, Y].
        anchorLinkIdList.forEach { linkId ->
            multiAnchorList.forEach {
                if (linkId == it.linkmicIdString) {
                    userList.add(it.user)
                }
            }
        }

        // With exactly four anchors the last two swap places, so [A, B, C, D] becomes [A, B, D,
        // C]; other sizes keep the id order.
        if (userList.size == 4) {
            val temp = userList[2]
            userList[2] = userList[3]
            userList[3] = temp
        }
    }

    fun refreshUserView() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 30244).isSupported) {
            return
        }
        // Caches the view model's receiver; the avatar and name change only when this method runs.
        toUser = viewModel.toUser

        // Without a thumbnail the fixed placeholder drawable is loaded instead; the sized call
        // passes the view's current width and height, which are zero before layout.
        if (toUser?.avatarThumb != null) {
            ImageLoader.loadImage(mUserAvatarView, toUser?.avatarThumb, mUserAvatarView.width, mUserAvatarView.height, 2130844728)
        } else {
            ImageLoader.loadImage(mUserAvatarView, 2130844728)
        }

        // Names longer than four characters are cut to four and get "..." appended. "Alexander"
        // becomes "Alex...", while "Anna" stays "Anna". A null nickname leaves the text
        // null.
        val nickName = if ((toUser?.nickName?.length ?: 0) > nameMaxLength) {
            toUser?.nickName?.subSequence(0, nameMaxLength).toString() + "..."
        } else {
            toUser?.nickName
        }
        nickNameView?.text = nickName
    }

    override fun getLayoutId() = 2131693064

    override fun onAudienceUpdated(list: List<InteractAudience>?) {

    }

    override fun onUsersUpdated(list: List<User>?) {

    }

    override fun onChanged(kvData: KVData?) {
        if (PatchProxy.proxy(arrayOf(kvData), this, changeQuickRedirect, false, 30251).isSupported) {
            return
        }
        val key: String? = kvData?.key
        when (key) {
            "data_online_changed_list" -> {
                // A null payload keeps the previous list; other keys are ignored.
                linkPlayerInfoList = kvData?.data as List<LinkMicUser>? ?: linkPlayerInfoList
            }
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 30250).isSupported) {
            return
        }
        val dialog = userListFragment

        // Taps while the picker is showing do nothing; otherwise a new fragment is built from the
        // current lists.
        if (dialog == null || !dialog.isShowing) {
            // Link state falls back to 0 when the key is missing or the data center is null.
            val linkMode = dataCenter?.get("data_link_state", 0) ?: 0
            userListFragment = GiftUserListFragment.newInstance(viewModel, context, linkPlayerInfoList, userList, linkMode)
            // The cast requires the widget's context to be a FragmentActivity; any other context
            // throws ClassCastException.
            userListFragment?.show((context as FragmentActivity).supportFragmentManager, "GiftUserListFragment")

            val room = dataCenter?.get("data_room", null as? Room)
            val sendGiftSceneString = ServiceManager.getService(IInteractService::class.java).changeMode2String(linkMode)
            // Each tap that opens the picker sends the linked anchors' room ids, in userList
            // order, to GiftManager.
            GiftManager.inst().updateAnchorGiftList(userList.map { it.liveRoomId })
            GiftReporter.reportGiftShowChangeClick(viewModel.toUser.id, linkPlayerInfoList.size, room, sendGiftSceneString)
        }
    }

    override fun onInit(args: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 30246).isSupported) {
            return
        }

        mUserAvatarView = findViewById(2131172526)
        nickNameView = findViewById(2131172565)
        // Taps anywhere on the widget's root view reach onClick.
        containerView.setOnClickListener(this)

        ServiceManager.getService(IInteractService::class.java).addMultiAnchorLinkedListListener(this)

        // If the gift context or its receiver action is missing, onInit returns here and no
        // subscription is kept. Each emission redraws the receiver, then posts view-model events 2
        // and 3 in that order.
        val disposable = GiftSettings.getGiftContext()?.setReceiverAction?.observable?.subscribe {
            refreshUserView()
            viewModel.postEvent(ViewModelEvent(2, null))
            viewModel.postEvent(ViewModelEvent(3, null))
        } ?: return

        if (PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 30245).isSupported) {
            return
        }
        // Held so onUnload can dispose it.
        disposables.add(disposable)
    }

    override fun onLoad(args: Array<Any>?) {
        if (PatchProxy.proxy(arrayOf(args), this, changeQuickRedirect, false, 30247).isSupported) {
            return
        }
        viewModel.observe(this, Observer {
        })

        refreshUserView()

        // If the key is absent or the data center is null, the existing list stays.
        linkPlayerInfoList = dataCenter?.get("data_online_changed_list", linkPlayerInfoList) ?: linkPlayerInfoList
        dataCenter.observeForever("data_online_changed_list", this)
        // Snapshot taken after the listener was registered in onInit, so refreshUserList has
        // anchors before any onGuestsUpdated call.
        multiAnchorList = (ServiceManager.getService(IInteractService::class.java) as IInteractService).multiAnchorLink
        refreshUserList()
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 30248).isSupported) {
            return
        }
        viewModel.unobserve(this)
        dataCenter.removeObserver(this)
        ServiceManager.getService(IInteractService::class.java).removeMultiAnchorLinkedListListener(this)

        // Room ids are sent again on unload, from whatever userList last held.
        GiftManager.inst().updateAnchorGiftList(userList.map { it.liveRoomId })
        // Unlike dispose, clear leaves the CompositeDisposable usable, so a recycled widget can
        // add a new subscription in its next onInit.
        disposables.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onSeatChanged(userId: Long, position: Long) {

    }

    override fun onGuestsUpdated(list: List<AnchorLinkUser>?) {
        if (PatchProxy.proxy(arrayOf(list), this, changeQuickRedirect, false, 30243).isSupported) {
            return
        }
        // A null update keeps the previous anchors but still rebuilds userList against the current
        // link ids.
        if (list != null) {
            multiAnchorList = list
        }
        refreshUserList()
    }

    override fun onGuestsRemoved(guests: MutableList<AnchorLinkUser>?) {

    }

    override fun onApplyListUpdated(guests: MutableList<AnchorLinkUser>?) {

    }

    override fun onGuestJoined(user_id: Long, linkmic_id: String?, async: Boolean) {

    }

    override fun onGuestLeft(user_id: Long, linkmic_id: String?) {

    }

}
