/*
 * Shows, hides and tracks a mini-app stamp for a live room, both as a toolbar button and, for
 * viewers, as a floating card. bindView reads the room and the anchor flag from the DataCenter,
 * observes two keys and registers for room messages. For a viewer whose room has a type-4 stamp,
 * it also requests stamp info over the network. CommerceInfoConsumer, onMessage and onChanged then
 * turn the stamp status into calls to updateToolbarVisibility, showMiniAppCard and
 * hideMiniAppCard. A true "cmd_commerce_ad_show" flag stops the viewer card and button from
 * appearing. unbindView must run to drop the listeners, the pending handler message and the
 * request.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.core.log2.JsonUtils
import com.bytedance.android.live.core.rxutils.RxUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.HostServiceProvider
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService
import com.bytedance.android.livehostapi.business.depend.livead.ResultCallback
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveResult
import com.bytedance.android.livehostapi.business.depend.livead.miniapp.MiniAppCardInfo
import com.bytedance.android.livehostapi.business.depend.livead.model.MiniAppListData
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveRequest as MiniAppRemoveRequest
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.BottomRightStateEvent
import com.bytedance.android.livesdk.chatroom.event.CommerceAdShowEvent
import com.bytedance.android.livesdk.chatroom.helper.image
import com.bytedance.android.livesdk.chatroom.ui.LotteryNoticeDialog
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.layout.ToolbarLayout
import com.bytedance.android.livesdk.observable.Observer2
import com.bytedance.android.livesdk.livead.ILiveMiniAppApi
import com.bytedance.android.livesdk.message.model.StampMessage
import com.bytedance.android.livesdk.message.model.StampMessageInfo
import com.bytedance.android.livesdk.utils.DensityUtils
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdk.widget.dialog.AlertDialogBuilder
import com.bytedance.android.livesdkapi.LinkRouterLocator
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import org.json.JSONObject

/**
 * Keeps per-binding state in mutable fields (room, dataCenter, miniAppInfo, the entry and card
 * views, the message manager, the request disposable). The nested listeners, runnable and
 * consumers read and write these fields through a `behavior` reference. The fields are set in
 * bindView and cleared in unbindView, so any callback that runs between those two calls sees the
 * current binding.
 */
class ToolbarMiniAppBehavior(context: Context) : Observer<KVData>,
    ToolbarListener.ToolbarViewListener, OnMessageListener {
    /**
     * This is the `what` code of the single delayed handler message. bindView removes it before
     * sending it again, so a repeated bind leaves at most one message pending, and unbindView
     * removes it by the same code.
     */
    val MINI_APP_MESSAGE_MINUS = 100012

    /**
     * Snapshot of "data_room" taken in bindView and not refreshed. The handler and removeCard read
     * the current room from the DataCenter instead.
     */
    private var room: Room? = null
    var dataCenter: DataCenter? = null

    /**
     * Starts as an empty MiniAppCardInfo. It is replaced by the first type-4 stamp of a message or
     * by the first fetched item, and set to null when a viewer gets a stamp message with no
     * stamps. Readers use ?. with defaults, such as "" for the url or 4 for the type.
     */
    var miniAppInfo: MiniAppCardInfo? = MiniAppCardInfo()

    /**
     * Looked up by id in the toolbar view's root in bindView. CardAttachRunnable adds the card
     * into it only when it is a ViewGroup.
     */
    var miniAppEntryView: View? = null

    /**
     * Created once by the host ad service in showMiniAppCard and reused after that. unbindView
     * nulls it after hiding it, so the next binding builds a fresh card.
     */
    var miniAppCardView: View? = null

    private var messageManager: IMessageManager? = null

    private var stampInfoDisposable: Disposable? = null

    private var toolbarView : View? = null

    /**
     * Chooses the fans toolbar instead of the room toolbar in updateToolbarVisibility. For the
     * anchor, a true value skips the delayed upload and the stamp removal. It also makes onChanged
     * keep the button visible and change only its alpha.
     */
    var isFolded = false

    var context: Context = context

    /**
     * Main-looper handler for the delayed message. When it fires, it reads the room from the
     * DataCenter at that moment and asks the host ad service to start uploading the selected
     * mini-app info for that room id. With no DataCenter or no room it does nothing.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (patchRedirect != null && PatchProxy.proxy(
                    arrayOf<Any>(msg),
                    this,
                    patchRedirect,
                    false,
                    25861
                ).isSupported
            ) {
                return
            }
            super.handleMessage(msg)
            if (msg.what == MINI_APP_MESSAGE_MINUS) {
                val room = dataCenter?.get<Room>("data_room", null) ?: return
                HostServiceProvider.getInstance().hostLiveAd?.startUploadSelectedMiniAppInfo(room.id)
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Copies each field of the stamp message info one-to-one into a new MiniAppCardInfo, with
         * no conversion. Both onMessage paths use it before checking the status.
         */
        fun createMiniAppInfo(messageInfo: StampMessageInfo): MiniAppCardInfo {
            if (patchRedirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any>(messageInfo),
                    this,
                    patchRedirect,
                    false,
                    25855
                )
                if (result.isSupported) {
                    return result.result as MiniAppCardInfo
                }
            }
            val info = MiniAppCardInfo()
            info.id = messageInfo.id
            info.type = messageInfo.type
            info.title = messageInfo.title
            info.openUrl = messageInfo.openUrl
            info.webUrl = messageInfo.webUrl
            info.description = messageInfo.description
            info.thumbnail = messageInfo.thumbnail
            info.status = messageInfo.status
            info.icon = messageInfo.icon
            info.extra = messageInfo.extra
            info.logExtra = messageInfo.logExtra
            return info
        }
    }

    /**
     * Returns true only when a DataCenter exists and "data_live_mode" is the AUDIO constant,
     * compared by identity. A missing key defaults to VIDEO, so it gives false. Callers use an
     * empty tracking map for audio rooms instead of LiveRoomUtils.getInteractParams.
     */
    private fun isAudioLive(dataCenter: DataCenter?): Boolean {
        if (patchRedirect != null) {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(dataCenter),
                this,
                patchRedirect,
                false,
                25883
            )
            if (result.isSupported) {
                return result.result as Boolean
            }
        }
        return dataCenter != null && dataCenter.get<LiveMode>(
            "data_live_mode",
            LiveMode.VIDEO
        ) === LiveMode.AUDIO
    }

    /**
     * The visibility argument is a View constant. With the refactored layout, VISIBLE adds the
     * extended MINI_APP button and any other value, GONE or INVISIBLE, removes it. Without the
     * refactored layout, the value is passed to addButtonAt as is. In both cases
     * "data_live_mini_app_show" then records whether it was VISIBLE; for example, GONE writes
     * false.
     */
    fun updateToolbarVisibility(visibility: Int) {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(visibility),
                this,
                patchRedirect,
                false,
                25867
            ).isSupported
        ) {
            return
        }
        // isFolded is read on every call, so a behavior that is folded always edits the fans
        // toolbar.
        val toolbar = if (isFolded) ToolbarManager.getFansToolbar() else ToolbarManager.getRoomToolbar()
        if (ToolbarLayout.isRefactorEnabled) {
            if (visibility == View.VISIBLE) {
                toolbar.addButton(ToolbarButton.MINI_APP.extended())
            } else {
                toolbar.removeButtonEntry(ToolbarButton.MINI_APP.extended())
            }
        } else {
            toolbar.addButtonAt(ToolbarItem.fromButton(ToolbarButton.MINI_APP), visibility)
        }
        dataCenter?.put("data_live_mini_app_show", visibility == View.VISIBLE)
    }

    /**
     * Must be called before the other members do anything useful, since dataCenter, room and
     * messageManager stay null until here.
     */
    override fun bindView(view: View, dataCenter: DataCenter) {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(view, dataCenter),
                this,
                patchRedirect,
                false,
                25874
            ).isSupported
        ) {
            return
        }
        // The passed view starts hidden. The button's presence is then controlled through the
        // toolbar calls in updateToolbarVisibility, not through this view.
        view.visibility = View.GONE
        toolbarView = view
        room = dataCenter.get<Room>("data_room", null)
        this.dataCenter = dataCenter
        dataCenter.observe(
            "data_live_mini_app_commerce_status",
            this,
            true
        )

        dataCenter.observe(
            "cmd_commerce_ad_show",
            this
        )

        // Anchor side, not folded: a delayed upload of the selected mini-app info is scheduled
        // 3000 ms after binding.
        if (isAnchor) {
            if (!isFolded) {
                handler.removeMessages(MINI_APP_MESSAGE_MINUS)
                handler.sendEmptyMessageDelayed(MINI_APP_MESSAGE_MINUS, 3000)

                // The key must hold a ToolbarRedDotState or nothing. When it is absent, a default
                // state is used, so the show event and the preload depend only on that default's
                // flags.
                val redDotState = (dataCenter.get<Any>(
                    "data_live_mini_app_commerce_status"
                ) ?: ToolbarRedDotState()) as ToolbarRedDotState
                // The anchor show event is tracked only when a mini-app is selected and
                // entryStatus() returns 1.
                if (redDotState.isSelected && redDotState.entryStatus() == 1) {
                    trackAnchorShow(room)
                }

                // The preload passes an empty url and id and type 4, so nothing specific to a
                // stamp is known yet.
                if (redDotState.shouldPreload) {
                    HostServiceProvider.getInstance().hostLiveAd?.preloadMiniApp("", "", 4)
                }
            }
        } else {
            // Viewer side: only room stamps with itemType 4 count. ifEmpty turns an empty match
            // into null, so a room with no such stamp neither fetches nor tracks.
            val room: Room? = room
            if (room != null) {
                val itemRef =
                    room.roomStamps?.filter { it.itemType == 4 }?.ifEmpty { null }

                if (itemRef != null) {
                    fetchCommerceData()

                    // Tracking parameters for the "mp_show" event. The anchor and room ids are
                    // added only when the room and its idStr exist.
                    val map: HashMap<String, String> = HashMap()
                    this.room?.let {
                        map["anchor_id"] = it.ownerUserId.toString()
                    }
                    this.room?.let {
                        it.idStr?.also { id ->
                            map["room_id"] = id
                        }
                    }
                    map["position"] = "live_list_card"
                    if (this.room?.roomStamps != null && this.room?.roomStamps?.isNotEmpty() == true) {
                        map["mp_id"] = this.room?.roomStamps?.get(0)?.itemId ?: ""
                    }
                    map["launch_from"] = "live"
                    map["location"] = "in_live_link"
                    map["position"] = "live"
                    map["_param_for_special"] = "micro_app"
                    map["scene"] = "023010"
                    EventTracker.getInstance().track("mp_show", false, map)
                }
            }
        }

        // Resolves to null when the toolbar view has no root or no view with this id. The card is
        // then never added, and CardAttachRunnable rebinds it instead.
        miniAppEntryView = toolbarView?.rootView?.findViewById<View>(2131165607)

        // Stamp messages are heard on both sides; banner and H5 types only for viewers. onMessage
        // acts on StampMessage alone, so the other types pass through without effect.
        messageManager = dataCenter.get<IMessageManager>("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.STAMP_MESSAGE.intType, this)
        if (!isAnchor) {
            messageManager?.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.intType, this)
            messageManager?.addMessageListener(MessageType.D_H5_MESSAGE.intType, this)
        }
    }

    /**
     * Tracks "livesdk_mp_anchor_show" for anchors only. A room id of 0 or less, including a null
     * room, is reported as "live_before", and a positive id as "live_on".
     */
    private fun trackAnchorShow(room: Room?) {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(room),
                this,
                patchRedirect,
                false,
                25873
            ).isSupported
        ) {
            return
        }
        if (!isAnchor) {
            return
        }
        val map: HashMap<String, String> = HashMap()
        room?.let {
            map["anchor_id"] = it.ownerUserId.toString()
        }
        room?.let {
            it.idStr?.also { id ->
                map["room_id"] = id
            }
        }

        map["_param_live_platform"] = "live"
        val roomId: Long = room?.id ?: 0
        map["live_status_type"] = if (roomId > 0) "live_on" else "live_before"
        EventTracker.getInstance().track("livesdk_mp_anchor_show", map)
    }

    /**
     * Passes the command to PatchProxy.proxy without the null check used elsewhere. This method
     * has no body of its own beyond that call.
     */
    override fun onToolbarEvent(command: ToolbarCommand) {
        PatchProxy.proxy(
            arrayOf<Any>(command),
            this,
            patchRedirect,
            false,
            25871
        )
    }

    /**
     * Read from the DataCenter on every access, so it follows later changes to "data_is_anchor".
     * It is false when there is no DataCenter or the key is absent.
     */
    private val isAnchor: Boolean
        get() {
            if (patchRedirect != null) {
                val result = PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    patchRedirect,
                    false,
                    25872
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }
            return dataCenter?.get("data_is_anchor", false) ?: false
        }

    /**
     * Handles a tap on the button, either directly from onClick or after the remove dialog. It
     * does nothing unless context is a FragmentActivity. Anchor: while the state isInit, it shows
     * one of two toasts, chosen by isCardRemovable, then tracks and returns without opening the
     * panel. Otherwise it opens the choose panel. Viewer: it shows a toast, opens the mini app by
     * its openUrl and tracks "mp_click".
     */
    fun onMiniAppClicked() {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOfNulls<Any>(
                    0
                ), this, patchRedirect, false, 25866
            ).isSupported
        ) {
            return
        }

        val activity: FragmentActivity = context as? FragmentActivity ?: return
        if (isAnchor) {
            // The default argument means this is null only when there is no DataCenter.
            val redDotState: ToolbarRedDotState? = dataCenter?.get<ToolbarRedDotState>(
                "data_live_mini_app_commerce_status",
                ToolbarRedDotState()
            )
            if (redDotState != null && redDotState.isInit) {
                val isCardRemovable = dataCenter?.get<ToolbarRedDotState>(
                    "data_live_mini_app_commerce_status",
                    ToolbarRedDotState()
                )?.isCardRemovable == true

                if (isCardRemovable) {
                    ToastUtils.showToast(2131571765)
                } else {
                    ToastUtils.showToast(2131571489)
                }

                val map: HashMap<String, String> = HashMap()
                room?.let {
                    map["anchor_id"] = it.ownerUserId.toString()
                }
                room?.let {
                    it.idStr?.also { id ->
                        map["room_id"] = id
                    }
                }

                map["_param_live_platform"] = "live"
                val roomId: Long = room?.id ?: 0
                map["live_status_type"] = if (roomId > 0) "live_on" else "live_before"
                EventTracker.getInstance().track("livesdk_mp_remind_toast_show", map)
                return
            }

            // The panel's callback writes the choice back as isSelected: false for a null
            // selection, true otherwise. It puts the same state object back under the key and then
            // posts CommerceAdShowEvent in both cases. The click tracking below runs right after
            // the panel opens, before any choice is made.
            HostServiceProvider.getInstance().hostLiveAd?.openMiniAppChoosePanel(
                activity.supportFragmentManager,
                true,
                room?.id ?: 0,
                object : Observer2<MiniAppCardInfo?> {
                    override fun onChanged2(miniAppCardInfo: MiniAppCardInfo?) {
                        if (patchRedirect != null && PatchProxy.proxy(
                                arrayOf<Any?>(miniAppCardInfo),
                                this,
                                patchRedirect,
                                false,
                                25856
                            ).isSupported
                        ) {
                            return
                        }

                        if (miniAppCardInfo == null) {
                            // 未选择小程序
                            var redDotState: ToolbarRedDotState? = dataCenter?.get<ToolbarRedDotState>(
                                "data_live_mini_app_commerce_status",
                                ToolbarRedDotState()
                            )
                            // Without a DataCenter a fresh state is built, but the following put
                            // through dataCenter?. stores nothing.
                            if (redDotState == null) {
                                redDotState = ToolbarRedDotState()
                            }
                            redDotState.isSelected = false
                            dataCenter?.put(
                                "data_live_mini_app_commerce_status",
                                redDotState
                            )
                        } else {
                            // 已选择小程序
                            var redDotState: ToolbarRedDotState? = dataCenter?.get<ToolbarRedDotState>(
                                "data_live_mini_app_commerce_status",
                                ToolbarRedDotState()
                            )
                            if (redDotState == null) {
                                redDotState = ToolbarRedDotState()
                            }
                            redDotState.isSelected = true
                            dataCenter?.put(
                                "data_live_mini_app_commerce_status",
                                redDotState
                            )
                        }
                        EventBus.getInstance().post(CommerceAdShowEvent())
                    }
                })
            val map: HashMap<String, String> = HashMap()
            room?.let {
                map["anchor_id"] = it.ownerUserId.toString()
            }
            room?.let {
                it.idStr?.also { id ->
                    map["room_id"] = id
                }
            }

            map["_param_live_platform"] = "live"
            val roomId: Long = room?.id ?: 0
            map["live_status_type"] = if (roomId > 0) "live_on" else "live_before"
            EventTracker.getInstance().track("livesdk_mp_anchor_click", map)
        } else {
            ToastUtils.showToast(2131571490)

            // Audio rooms start from an empty map and others from the room's interact params. The
            // three launch keys are then added on top. A null miniAppInfo opens an empty url.
            val map: HashMap<String, String> = if (isAudioLive(dataCenter)) {
                HashMap()
            } else {
                LiveRoomUtils.getInteractParams(room)
            }
            map["launch_from"] = "live"
            map["location"] = "in_live_link"
            map["scene"] = "023010"
            HostServiceProvider.getInstance().hostLiveAd?.openMiniApp(
                context,
                miniAppInfo?.openUrl ?: "",
                true,
                map
            )


            // Separate parameters for "mp_click". mp_id is taken from the first room stamp and
            // falls back to "".
            val clickParams: HashMap<String, String> = HashMap()
            room?.let {
                clickParams["anchor_id"] = it.ownerUserId.toString()
            }
            room?.let {
                it.idStr?.also { id ->
                    clickParams["room_id"] = id
                }
            }
            clickParams["position"] = "live_list_card"
            if (room?.roomStamps != null && room?.roomStamps?.isNotEmpty() == true) {
                clickParams["mp_id"] = room?.roomStamps?.get(0)?.itemId ?: ""
            }
            clickParams["launch_from"] = "live"
            clickParams["location"] = "in_live_link"
            clickParams["position"] = "live"
            clickParams["_param_for_special"] = "micro_app"
            clickParams["scene"] = "023010"
            EventTracker.getInstance().track("mp_click", false, clickParams)
        }
    }

    /**
     * Skipped while the commerce ad flag is true or before a room is bound. The url is the host
     * domain plus the stamp info path; with no host ad service, only the path remains. Responses
     * with null data are dropped by ResponseDataPredicate. Errors go to ErrorLogConsumer, and the
     * subscription is kept so unbindView can dispose it.
     */
    fun fetchCommerceData() {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                25881
            ).isSupported
        ) {
            return
        }
        if (dataCenter?.get<Boolean>("cmd_commerce_ad_show", false) == true) {
            return
        }
        val room: Room = room ?: return

        val url = (HostServiceProvider.getInstance().hostLiveAd?.hostDomain ?: "") + "/webcast/stamp/info/"
        stampInfoDisposable = ApiServiceProvider.getInstance()
            .getService(ILiveMiniAppApi::class.java)
            .getStampInfo(url, room.id.toString())
            ?.filter(ResponseDataPredicate)
            ?.compose(RxUtils.createSubject())
            ?.subscribe(CommerceInfoConsumer(this), ErrorLogConsumer)
    }

    /**
     * Undoes bindView: the message listener, the pending handler message, the stamp request and
     * the DataCenter observer. hideMiniAppCard runs before the card is nulled, so a visible card
     * still publishes the cleared bottom-right state. For an anchor that is not folded, the stamp
     * is also removed from the broadcast.
     */
    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(view, dataCenter),
                this,
                patchRedirect,
                false,
                25868
            ).isSupported
        ) {
            return
        }

        messageManager?.removeMessageListener(this)
        messageManager = null
        handler.removeMessages(MINI_APP_MESSAGE_MINUS)
        stampInfoDisposable?.dispose()
        stampInfoDisposable = null

        dataCenter.removeObserver(this)
        hideMiniAppCard()
        miniAppCardView = null
        if (isAnchor && !isFolded) {
            HostServiceProvider.getInstance().hostLiveAd?.removeStampOnBroadcastFinishedOrCancel()
        }
    }

    /**
     * Always removes the RECHARGE_GUIDE button entry from the room toolbar, whatever isFolded is.
     */
    fun showRechargeGuide() {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                25882
            ).isSupported
        ) {
            return
        }
        ToolbarManager.getRoomToolbar().removeButtonEntry(ToolbarButton.RECHARGE_GUIDE.extended())
    }

    /**
     * Viewer only: it returns for anchors and while the commerce ad flag is true. It builds the
     * interact map and a Bundle of tracking values, hides any visible card, creates the card once
     * if needed, sets its layout and posts the attach step to the main thread.
     */
    fun showMiniAppCard() {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                25878
            ).isSupported
        ) {
            return
        }
        if (dataCenter?.get<Boolean>("data_is_anchor", false) == true) {
            return
        }
        if (dataCenter?.get<Boolean>("cmd_commerce_ad_show", false) == true) {
            return
        }
        val map: HashMap<String, String> = if (isAudioLive(dataCenter)) {
            HashMap()
        } else {
            LiveRoomUtils.getInteractParams(room)
        }

        val params = Bundle()
        room?.let {
            params.putString("anchor_id", it.ownerUserId.toString())
        }
        room?.let {
            it.idStr?.also { id ->
                params.putString("room_id", id)
            }
        }

        params.putString("_param_live_platform", "live")
        params.putString("enter_from", "live")
        params.putString("mp_id", miniAppInfo?.id ?: "")
        params.putString("mp_name", miniAppInfo?.title ?: "")
        // request_id is copied only when the Room filter node, its params and that key all exist.
        val eventPageEventNode = EventTracker.getInstance().getFilter(
            Room::class.java
        )
        if (eventPageEventNode != null) {
            val params1: Map<String, String>? = eventPageEventNode.params
            if (params1 != null) {
                val requestId = params1["request_id"]
                if (requestId != null) {
                    params.putString("request_id", requestId)
                }
            }
        }

        // "1" only when the room owner's isFollowing is true. A null room, owner or flag gives
        // "0".
        val followStatus = if (room?.owner?.isFollowing == true) "1" else "0"

        params.putString("follow_status", followStatus)

        val impressObject = EventTracker.getInstance().getFilter(
            ReportBuilder::class.java
        )
        val object1 = impressObject.params
        // enter_from_merge and enter_method are copied only when the ReportBuilder filter params
        // contain them.
        if (object1.containsKey("enter_from_merge")) {
            params.putString("enter_from_merge", object1.get("enter_from_merge") as String?)
        }
        if (object1.containsKey("enter_method")) {
            params.putString("enter_method", object1.get("enter_method") as String?)
        }

        // Hiding first sets the card GONE and publishes BottomRightStateEvent(false, 0) if it was
        // visible. CardAttachRunnable then makes it visible and publishes the new width.
        hideMiniAppCard()

        miniAppInfo?.let { miniAppCardInfo ->
            if (miniAppCardView == null) {
                miniAppCardView = HostServiceProvider.getInstance().hostLiveAd
                    ?.getPlayerMiniAppCard(context, miniAppCardInfo, object: View.OnClickListener{
                        override fun onClick(v: View?) {
                            if (patchRedirect != null && PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 25862).isSupported) {
                                return
                            }

                            hideMiniAppCard()
                        }
                    }, map, params)
            }
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The card sits at the bottom-end corner with 50 dp bottom and 12 dp right margins.
            // These are set again on every call, even for a reused card.
            layoutParams.gravity = Gravity.BOTTOM or Gravity.END
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 50f).toInt()
            layoutParams.rightMargin = DensityUtils.dp2px(context, 12f).toInt()
            miniAppCardView?.layoutParams = layoutParams

            // The attach runs on a later turn of the main looper. The runnable checks the ad flag
            // and the card field again at that time, not at posting time.
            Handler(Looper.getMainLooper()).post(CardAttachRunnable(miniAppCardInfo, this, map, params))
        }
    }

    /**
     * Attaches or rebinds the card, makes it and the toolbar button visible, and publishes how
     * wide the bottom-right area is.
     */
    class CardAttachRunnable(
        private val miniAppInfo: MiniAppCardInfo?,
        private val behavior: ToolbarMiniAppBehavior,
        private val map: java.util.HashMap<String, String>,
        private val params: Bundle
    ) : Runnable {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (patchRedirect != null && PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    patchRedirect,
                    false,
                    25863
                ).isSupported
            ) {
                return
            }
            // The commerce ad flag may have turned true since the post. In that case nothing is
            // attached or shown.
            if (behavior.dataCenter?.get<Boolean>("cmd_commerce_ad_show", false) == true) {
                return
            }
            // Stops when there is no card, for example when the host service returned null or
            // unbindView has cleared it.
            val playerMiniAppCard: View = behavior.miniAppCardView ?: return
            val entryGroup = behavior.miniAppEntryView as? ViewGroup
            // The card is added only when the entry view is a ViewGroup that does not already hold
            // it. In every other case, including a null entry view, the existing card is rebound
            // to the current info.
            if (entryGroup != null && entryGroup.indexOfChild(playerMiniAppCard) == -1) {
                (behavior.miniAppEntryView as? ViewGroup)?.addView(playerMiniAppCard)
            } else {
                HostServiceProvider.getInstance().hostLiveAd?.rebindPlayerMiniAppCard(
                    playerMiniAppCard,
                    miniAppInfo
                )
            }
            playerMiniAppCard.visibility = View.VISIBLE

            behavior.updateToolbarVisibility(View.VISIBLE)

            // measuredWidth is 0 until the card has been measured, and a null card falls back to
            // 112 dp.
            val cardWidth: Int = behavior.miniAppCardView?.measuredWidth ?: run {
                ResourceUtils.dp2px(112f).toInt()
            }
            behavior.dataCenter?.put(
                "data_bottom_right_state",
                BottomRightStateEvent(
                    true,
                    run {
                        // A width of 0 or less is replaced by 112 dp. For example, the first
                        // attach before layout measures 0, so it publishes dp2px(112).
                        if (cardWidth <= 0) {
                            ResourceUtils.dp2px(112F).toInt()
                        } else {
                            cardWidth
                        }
                    })
            )
        }
    }

    /**
     * Runs when the remove request completes, whatever the result holds. It acts only when the
     * DataCenter has "data_live_broadcast_preview_info" and the user is the anchor. It then clears
     * isCardRemovable, writes the state back, and sets the cached value for this secUid to true if
     * it was false.
     */
    class CardRemoveCallback(val behavior: ToolbarMiniAppBehavior, val curUserId: String) :
        ResultCallback<AdRemoveResult> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onResult(response: AdRemoveResult) {
            if (patchRedirect != null && PatchProxy.proxy(
                    arrayOf<Any>(response),
                    this,
                    patchRedirect,
                    false,
                    25857
                ).isSupported
            ) {
                return
            }

            if (behavior.dataCenter == null || !behavior.dataCenter!!.has("data_live_broadcast_preview_info")) {
                return
            }

            if (behavior.dataCenter?.get<Boolean>("data_is_anchor", false) == true) {
                val redDotState: ToolbarRedDotState? = behavior.dataCenter?.get<ToolbarRedDotState>(
                    "data_live_mini_app_commerce_status",
                    ToolbarRedDotState()
                )
                if (redDotState != null) {
                    redDotState.isCardRemovable = false
                }
                behavior.dataCenter?.put("data_live_mini_app_commerce_status", redDotState)
                if (image.getCachedValue(curUserId)?.value == false) {
                    image.getCachedValue(curUserId)?.setValue(true)
                }
            }
        }
    }

    /**
     * Acts only when the card exists and is VISIBLE, so repeated calls are harmless and publish
     * the reset state only once. It publishes BottomRightStateEvent(false, 0).
     */
    fun hideMiniAppCard() {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                25875
            ).isSupported
        ) {
            return
        }
        if (miniAppCardView != null && miniAppCardView?.visibility == View.VISIBLE) {
            miniAppCardView?.visibility = View.GONE
            dataCenter?.put(
                "data_bottom_right_state",
                BottomRightStateEvent(false, 0)
            )
        }
    }

    /**
     * Called by the DataCenter for the two observed keys; any other key falls through the when.
     */
    override fun onChanged(kvData: KVData?) {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOf<Any?>(
                    kvData
                ), this, patchRedirect, false, 25877
            ).isSupported
        ) {
            return
        }
        when (kvData?.key) {
            "data_live_mini_app_commerce_status" -> {
                // State changes count only for the anchor. A null state does nothing.
                val redDotState = kvData.data as ToolbarRedDotState?
                if (redDotState != null) {
                    if (dataCenter?.get<Boolean>("data_is_anchor", false) != true) {
                        return
                    }
                    // Folded: the button always stays visible and only its alpha changes. For
                    // example, cardStatus() 0 gives alpha 0.5 and cardStatus() 1 gives alpha 1.
                    // Not folded: entryStatus() other than 1 removes the button, and 1 shows it at
                    // full alpha.
                    if (isFolded) {
                        if (redDotState.cardStatus() != 1) {
                            updateToolbarVisibility(View.VISIBLE)
                            toolbarView?.alpha = 0.5f
                        } else {
                            updateToolbarVisibility(View.VISIBLE)
                            toolbarView?.alpha = 1f
                        }
                    } else {
                        if (redDotState.entryStatus() != 1) {
                            updateToolbarVisibility(View.GONE)
                            return
                        }
                        toolbarView?.alpha = 1f
                        updateToolbarVisibility(View.VISIBLE)
                    }
                }
            }

            "cmd_commerce_ad_show" -> {
                // Viewer side: a true flag removes the button and hides the card. A false flag
                // changes nothing here; the button and card come back only through later stamp
                // data.
                if (!isAnchor) {
                    if (dataCenter?.get<Boolean>("cmd_commerce_ad_show", false) == true) {
                        updateToolbarVisibility(View.GONE)
                        hideMiniAppCard()
                    }
                }
            }
        }
    }

    /**
     * When the state allows removing the card and cardStatus() is 1, a confirm dialog is shown
     * first. Its button 0 removes the card and then runs the normal click, and button 1 just
     * dismisses. Otherwise the click goes straight to onMiniAppClicked. A missing DataCenter makes
     * both checks false.
     */
    override fun onClick(view: View) {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                patchRedirect,
                false,
                25869
            ).isSupported
        ) {
            return
        }
        val isShowMiniAppCard = dataCenter?.get<ToolbarRedDotState>(
            "data_live_mini_app_commerce_status",
            ToolbarRedDotState()
        )?.cardStatus() == 1
        if (dataCenter?.get<ToolbarRedDotState>(
                "data_live_mini_app_commerce_status",
                ToolbarRedDotState()
            )?.isCardRemovable == true && isShowMiniAppCard
        ) {
            if (patchRedirect != null && PatchProxy.proxy(
                    arrayOfNulls<Any>(0),
                    this,
                    patchRedirect,
                    false,
                    25870
                ).isSupported
            ) {
                return
            }
            AlertDialogBuilder(context, 4)
                .setTitle(
                    context.getString(
                        2131572417,
                        context.getString(2131571883)
                    )
                )
                .setMessage(
                    context.getString(
                        2131569790,
                        context.getString(2131571883)
                    )
                )
                .setButton(
                    0,
                    context.getString(2131569789, context.getString(2131571883)),
                    RemoveCardClickListener(this)
                )
                .setButton(
                    1,
                    2131570079,
                    DismissClickListener
                )
                .show()
        } else {
            onMiniAppClicked()
        }
    }

    /**
     * Order: the remove request is sent, the normal click handling follows, then the dialog is
     * dismissed.
     */
    class RemoveCardClickListener(private val behavior: ToolbarMiniAppBehavior) : DialogInterface.OnClickListener{
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    arrayOf<Any>(dialog, which),
                    this,
                    patchRedirect,
                    false,
                    25864
                ).isSupported
            ) {
                return
            }
            behavior.removeCard()
            behavior.onMiniAppClicked()
            dialog.dismiss()
        }
    }

    /**
     * Builds a remove request of type 3 with the current room's idStr, which may be null, and the
     * current user's secUid. The request is sent only when the live service and LiveAdService can
     * be found. The result goes to CardRemoveCallback.
     */
    private fun removeCard() {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                patchRedirect,
                false,
                25884
            ).isSupported
        ) {
            return
        }

        if (dataCenter == null) {
            return
        }
        val curUserId: String = ServiceManager.getService(
            UserHostService::class.java
        ).user().currentUser.secUid
        val request = MiniAppRemoveRequest()
        request.type = 3
        request.roomId = dataCenter?.get<Room>("data_room", null)?.idStr
        request.secUid = curUserId

        LinkRouterLocator.getLiveService()
            ?.getService(LiveAdService::class.java)
            ?.commitCardRemove(request, CardRemoveCallback(this, curUserId))
    }

    object DismissClickListener : DialogInterface.OnClickListener {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun onClick(dialog: DialogInterface, which: Int) {
            if (patchRedirect != null && PatchProxy.proxy(
                    arrayOf<Any>(dialog, which),
                    this,
                    patchRedirect,
                    false,
                    25865
                ).isSupported
            ) {
                return
            }
            dialog.dismiss()
        }
    }

    /**
     * Only StampMessage is handled. A viewer with a null or empty stamp list loses the button, the
     * card and miniAppInfo before the type-4 lookup returns.
     */
    override fun onMessage(message: IMessage) {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(
                    message
                ), this, patchRedirect, false, 25876
            ).isSupported
        ) {
            return
        }
        if (message is StampMessage) {
            if ((message.stamps == null || message.stamps.isEmpty()) && !isAnchor) {
                updateToolbarVisibility(View.GONE)
                hideMiniAppCard()
                miniAppInfo = null
            }
            // Takes the first stamp of type 4. For example, stamps of types [2, 4 (A), 4 (B)] give
            // A, and no type-4 stamp returns without further change.
            val miniAppStampInfo: StampMessageInfo = message.stamps?.filter { it.type == 4 }
                ?.ifEmpty { null }
                ?.get(0)
                ?: return

            miniAppInfo = createMiniAppInfo(miniAppStampInfo)
            // Anchor: only an ended status matters. The notice dialog appears when context is an
            // Activity, and the stamp is removed from the broadcast unless folded. Every anchor
            // message then returns.
            if (isAnchor) {
                if (miniAppStampInfo.status == MiniAppCardInfo.statusEnded()) {
                    // 主播端弹出提示
                    (context as? Activity)?.let { LotteryNoticeDialog(it, miniAppInfo!!).show() }
                    if (!isFolded) {
                        HostServiceProvider.getInstance().hostLiveAd?.removeStampOnBroadcastFinishedOrCancel()
                    }
                }
                return
            }

            // 观众端
            val isShowMiniAppCard: Boolean = dataCenter?.get("cmd_commerce_ad_show", false) == true
            // Viewer: ended hides the button and card. Live and preview both show the button,
            // preload and remove the recharge entry; only live shows the card, while preview hides
            // it. A true ad flag skips live and preview. Any other status does nothing.
            when (miniAppStampInfo.status) {
                MiniAppCardInfo.statusEnded() -> { // 结束，隐藏小程序
                    updateToolbarVisibility(View.GONE)
                    hideMiniAppCard()
                }

                MiniAppCardInfo.statusLive() -> { // 上架
                    if (isShowMiniAppCard) { // 商业广告展示中，不处理
                        return
                    }

                    updateToolbarVisibility(View.VISIBLE)
                    HostServiceProvider.getInstance().hostLiveAd?.preloadMiniApp(
                        miniAppInfo?.openUrl ?: "",
                        miniAppInfo?.id ?: "",
                        miniAppInfo?.type ?: 4
                    )
                    showMiniAppCard()
                    showRechargeGuide()
                }

                MiniAppCardInfo.statusPreview() -> { // 预览
                    if (isShowMiniAppCard) { // 商业广告展示中，不处理
                        return
                    }

                    updateToolbarVisibility(View.VISIBLE)
                    HostServiceProvider.getInstance().hostLiveAd?.preloadMiniApp(
                        miniAppInfo?.openUrl ?: "",
                        miniAppInfo?.id ?: "",
                        miniAppInfo?.type ?: 4
                    )
                    hideMiniAppCard()
                    showRechargeGuide()
                }
            }
        }
    }

    /**
     * Lets through only responses whose data is non-null, so CommerceInfoConsumer never sees a
     * null-data response from the stamp request.
     */
    object ResponseDataPredicate : Predicate<ApiResponse2<MiniAppListData>> {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun test(miniAppListDataApiResponse: ApiResponse2<MiniAppListData>): Boolean {
            if (patchRedirect != null) {
                val result = PatchProxy.proxy(
                    arrayOf<Any>(miniAppListDataApiResponse),
                    this,
                    patchRedirect,
                    false,
                    25859
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
            }

            return miniAppListDataApiResponse.data != null
        }
    }

    /**
     * Handles the stamp info response. Only the first item is used, and it replaces miniAppInfo
     * even while the commerce ad flag is true. An empty or missing item list changes nothing.
     */
    class CommerceInfoConsumer(val behavior: ToolbarMiniAppBehavior) : Consumer<ApiResponse2<MiniAppListData>> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(miniAppListDataApiResponse: ApiResponse2<MiniAppListData>?) {
            if (patchRedirect != null && PatchProxy.proxy(
                    arrayOf<Any?>(
                        miniAppListDataApiResponse
                    ), this, patchRedirect, false, 25858
                ).isSupported
            ) {
                return
            }
            val miniAppInfos: List<MiniAppCardInfo?>? =
                if (miniAppListDataApiResponse?.data == null) null else miniAppListDataApiResponse.data.items
            if (miniAppInfos == null || miniAppInfos.isEmpty()) {
                return
            }

            behavior.miniAppInfo = miniAppInfos[0]
            // While the ad flag is true, the status is not applied. A null first item or an
            // unknown status matches no branch.
            if (behavior.dataCenter?.get<Boolean>("cmd_commerce_ad_show", false) != true) {
                when (behavior.miniAppInfo?.status) {
                    MiniAppCardInfo.statusLive() -> {
                        behavior.updateToolbarVisibility(View.VISIBLE)
                        // get with a default of false means an absent "data_is_anchor" counts as
                        // viewer. For a viewer, live shows the card and preloads with the url,
                        // while preview preloads with an empty url.
                        if (behavior.dataCenter?.get<Boolean>("data_is_anchor", false) == false) {
                            behavior.showMiniAppCard()
                            HostServiceProvider.getInstance().hostLiveAd?.preloadMiniApp(
                                behavior.miniAppInfo?.openUrl ?: "",
                                behavior.miniAppInfo?.id ?: "",
                                behavior.miniAppInfo?.type ?: 4
                            )
                        }
                        behavior.showRechargeGuide()
                    }

                    MiniAppCardInfo.statusPreview() -> {
                        behavior.updateToolbarVisibility(View.VISIBLE)
                        if (behavior.dataCenter?.get<Boolean>("data_is_anchor", false) == false) {
                            HostServiceProvider.getInstance().hostLiveAd?.preloadMiniApp(
                                "",
                                behavior.miniAppInfo?.id ?: "",
                                behavior.miniAppInfo?.type ?: 4
                            )
                        }
                        behavior.hideMiniAppCard()
                        behavior.showRechargeGuide()
                    }

                    MiniAppCardInfo.statusEnded() -> {
                        behavior.updateToolbarVisibility(View.GONE)
                        behavior.hideMiniAppCard()
                    }
                }
            }
        }
    }
}

/**
 * Reports each stamp request error under "ttlive_mini_app_behavior" with status 1, error_code 1
 * and the throwable's toString as error_msg. The error is not rethrown; by RxJava rules it still
 * ends that subscription.
 */
object ErrorLogConsumer : Consumer<Throwable> {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        if (patchRedirect != null && PatchProxy.proxy(
                arrayOf<Any>(
                    throwable
                ), this, patchRedirect, false, 25860
            ).isSupported
        ) {
            return
        }
        val extResult = JSONObject()
        JsonUtils.putLong(extResult, "error_code", 1)
        JsonUtils.putString(extResult, "error_msg", throwable.toString())
        EventReporter.report(
            "ttlive_mini_app_behavior",
            1,
            extResult
        )
    }
}
