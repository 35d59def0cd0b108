/*
 * Shows the anchor's fan-ticket count during a link-mic session and opens a linker contribution
 * rank dialog when the container is tapped. onLoad reads the current room, applies the
 * gift-sending flag, subscribes to the online-guest list and gift-permission keys in the data
 * center, and refreshes once from the current list; onChanged repeats that refresh or permission
 * update when either key changes. A tap starts a rank request whose result LinkerRankConsumer
 * turns into a dialog on the main thread. The disposable and dialog fields are shared so that
 * repeated taps and onUnload can see, cancel or dismiss them.
 */
package com.bytedance.android.livesdk.gift.platform.core

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.api.BitFlags
import com.bytedance.android.live.liveinteract.api.LinkRankApi
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.ui.LinkGuestSendGiftView
import com.bytedance.android.livesdk.rank.IRankService
import com.bytedance.android.livesdk.rank.model.RankListData
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 连麦时显示主播的贡献榜
 */

class GiftAnchorTicketWidget : LiveRecyclableWidget(), Observer<KVData> {
    private lateinit var guestSendGiftView: LinkGuestSendGiftView
    /**
     * Holds the pending rank request; while it exists and is not disposed, taps are ignored, so
     * only one request runs at a time.
     */
    private var linkerRankDisposable: Disposable? = null

    /**
     * Set from the room service in onLoad; supplies the owner id for matching guests and the ids
     * for the rank request.
     */
    var room: Room? = null

    /**
     * Kept so LinkerRankConsumer can avoid stacking a second dialog and onUnload can dismiss it.
     */
    var rankDialog: DialogFragment? = null

    override fun getLayoutId(): Int {
        return 2131692788
    }

    override fun onInit(vararg args: Any?) {
        guestSendGiftView = containerView.findViewById(2131172185)
    }

    /**
     * A null list leaves the view unchanged. Otherwise the view is hidden unless link mode is
     * active, the list is non-empty and the room is not audio. Only the entry whose user id equals
     * the owner's id sets the ticket count; with no match the view keeps its earlier data.
     */
    private fun refreshGuestGifts(onlineGuests: List<LinkMicUser>?) {
        if (onlineGuests == null) {
            return
        }
        if (!isLinkModeActive()) {
            guestSendGiftView.hide()
            return
        }
        if (onlineGuests.isEmpty()) {
            guestSendGiftView.hide()
            return
        }

        // if room is audio live
        if (room?.getStreamType() == LiveMode.AUDIO) {
            guestSendGiftView.hide()
            return
        }
        val anchorId = room?.owner?.id ?: 0L
        for (item in onlineGuests) {
            if (item.user.id == anchorId) {
                guestSendGiftView.setAnchorData(item.fanTicket)
                break
            }
        }
    }

    /**
     * Passes the "data_link_state" value, 0 when unset, to BitFlags.hasAllFlags with mask 32.
     */
    private fun isLinkModeActive(): Boolean =
        BitFlags.hasAllFlags(
            dataCenter.get("data_link_state", 0)
            , 32
        )

    override fun onLoad(vararg args: Any?) {
        room = (ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom
        if (!isLinkModeActive()) {
            guestSendGiftView.hide()
        }
        val allowSendGift = dataCenter.get("data_big_party_support_send_gift_to_linker", false)
        guestSendGiftView.setAllowSendGift(allowSendGift)
        dataCenter.observeForever("data_online_changed_list", this)
        dataCenter.observe("data_big_party_support_send_gift_to_linker", this)
        // Seeds the view before any change arrives; the empty default list hides it.
        val onlineGuests = dataCenter.get(
            "data_online_changed_list",
            arrayListOf<LinkMicUser>()
        )
        refreshGuestGifts(onlineGuests)

        containerView.setOnClickListener {
            if (linkerRankDisposable != null && !linkerRankDisposable!!.isDisposed) {
                return@setOnClickListener
            }
            if (room == null || room?.owner == null) {
                return@setOnClickListener
            }

            // Room id falls back to 0, and the owner's secUid fills both id arguments, with a
            // count of 5.
            linkerRankDisposable = ApiServiceProvider.getInstance().getService(LinkRankApi::class.java).getLinkerRankList(
                room?.id ?: 0, room?.owner?.secUid, room?.owner?.secUid, 5
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(LinkerRankConsumer(this), ErrorIgnoringConsumer)
        }
    }

    override fun onChanged(kvData: KVData?) {
        if (kvData?.key == "data_online_changed_list") {
            // refreshGuestGifts returns early on null data, so a cleared key changes nothing.
            val onlineGuests = kvData.data as List<LinkMicUser>?
            refreshGuestGifts(onlineGuests)
        } else if ("data_big_party_support_send_gift_to_linker" == kvData?.key) {
            // Permission changes apply only in link mode; otherwise the value set in onLoad stays.
            // Null data means sending is not allowed.
            if (isLinkModeActive()) {
                guestSendGiftView.setAllowSendGift(kvData?.data != null && kvData.data as Boolean)
            }
        }
    }

    override fun onUnload() {
        dataCenter.removeObserver(this)
        // Cancelling here keeps the consumer from opening a dialog after unload.
        if (linkerRankDisposable != null && !linkerRankDisposable!!.isDisposed) {
            linkerRankDisposable!!.dispose()
        }

        if (rankDialog?.dialog?.isShowing == true) {
            rankDialog?.dismissAllowingStateLoss()
        }
        rankDialog = null
    }

    internal class LinkerRankConsumer(private val widget: GiftAnchorTicketWidget) : Consumer<ApiResponse2<RankListData>> {

        /**
         * A null response or null data does nothing.
         */
        override fun accept(response: ApiResponse2<RankListData>?) {
            val data = response?.data
            if (data != null) {
                // Skips creating a new dialog while the current one is showing.
                if (widget.rankDialog?.dialog != null && widget.rankDialog?.dialog?.isShowing != false) {
                    return
                }
                // Assumes the widget's context is a FragmentActivity; a missing owner becomes an
                // empty User.
                widget.rankDialog = ServiceManager.getService(IRankService::class.java).getLinkerRankDialog(
                    widget.context as FragmentActivity,
                    widget.dataCenter,
                    data,
                    widget.room?.owner ?: User()
                )
                widget.rankDialog?.show((widget.context as FragmentActivity).supportFragmentManager,
                    "LinerRankDialog")
            }
        }
    }

    /**
     * Swallows request errors, so a failed tap shows no dialog and later taps can retry.
     */
    object ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }
    }
}
