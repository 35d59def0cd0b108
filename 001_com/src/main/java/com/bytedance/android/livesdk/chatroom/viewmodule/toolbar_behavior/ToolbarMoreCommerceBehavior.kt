/*
 * Drives the commerce entry in the "more" toolbar, which stays hidden until the room reports
 * commerce as ready. bindView stores the room, observes the commerce status and the ready command,
 * and resets the ready and listener flags. When a ready signal says commerce is available, the
 * host's commerce view is created once and added inside the toolbar view, and each status change
 * then sets visibility from tipStatus. A click on the entry asks for confirmation when the status
 * is online with tipStatus 1, and otherwise shows a toast when blocked or forwards the click to
 * the host view. That view's listener calls the base onClick, so the host view receives the real
 * click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.ad.CachedValue
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdk.chatroom.helper.image
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.widget.dialog.AlertDialogBuilder
import com.bytedance.android.livesdkapi.LinkRouterLocator
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.service.LinkRouter as ILinkRouter
import com.bytedance.android.livesdkapi.state.CommerceReady
import com.bytedance.android.livesdkapi.state.commerce.MiniAppCommerceView
import com.bytedance.android.livehostapi.business.depend.livead.LiveAdService
import com.bytedance.android.livehostapi.business.depend.livead.ResultCallback
import com.bytedance.android.livehostapi.business.depend.livead.model.AdBaseModel
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveRequest
import com.bytedance.android.livehostapi.business.depend.livead.model.AdRemoveResult
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.live.datacontext.DataContexts

/**
 * 更多工具栏的商品橱窗
 */
class ToolbarMoreCommerceBehavior(var context: Context) : ToolbarCommerceBehavior() {
    private var commerceView: MiniAppCommerceView? = null
    /**
     * Makes sure the LIVE_SHOPPING message listener is registered once per binding; bindView and
     * unbindView reset it so a new binding registers again.
     */
    private var messageListenerAdded = false
    /**
     * Set on the host commerce view, so a click forwarded through performClick ends in the base
     * class's onClick.
     */
    private val clickListener = View.OnClickListener {
        delegateClick(it)
    }

    override fun bindView(view: View, dataCenter: DataCenter) {
        val viewModel = DataContexts.findContext(dataCenter.hashCode())
        this.roomContext = viewModel as? RoomContext
        // Hidden from the start; refreshViewState is the only place that shows it, and only after
        // commerce is ready.
        view.visibility = View.GONE
        this.view = view
        this.dataCenter = dataCenter
        room = DataCenterHelper.getHolder(dataCenter).room
        if (isEnabled()) {
            dataCenter.observe("data_live_mini_app_commerce_status", this, true)
        }
        dataCenter.observeForever("cmd_douyin_commerce_ready", this, true)
        // Cleared on every bind so the first available ready signal creates the host view for this
        // binding.
        commerceReady = false
        messageListenerAdded = false
    }

    override fun onDataChanged(data: KVData?) {
        val key = data?.key ?: return
        // Each branch checks the exact key string again, so a different key with the same hash is
        // ignored.
        when (key.hashCode()) {
            919040494 -> {
                // 橱窗状态有变更
                if (key == "data_live_mini_app_commerce_status") {
                    // A status that is null returns early, and a value of another type would fail
                    // the cast.
                    data.data as ToolbarRedDotState? ?: return
                    // Before the ready signal there is no host view, so status changes leave the
                    // entry hidden.
                    if (commerceReady) {
                        refreshViewState()
                    }
                }
            }
            2053327813 -> {
                // 是否支持购物车
                if (key == "cmd_douyin_commerce_ready" && data.data is CommerceReady) {
                    // The host view is added as a child, so both the room and a ViewGroup entry
                    // view are required.
                    room ?: return
                    if (view !is ViewGroup) return
                    val readyInfo = data.data as CommerceReady? ?: return
                    // An unavailable signal leaves visibility as it is, but the shopping message
                    // check below still runs.
                    if (readyInfo.isAvailable) {
                        // 创建小风车 View
                        if (!commerceReady) createCommerceView()
                        commerceReady = true
                        refreshViewState()
                    }
                    val dataCenter = dataCenter
                    if (readyInfo.isShoppingMessageEnabled() && dataCenter != null && !messageListenerAdded) {
                        // 当前直播间支持购物车消息
                        messageManager = dataCenter.get("data_message_manager", null)
                        messageManager?.addMessageListener(MessageType.LIVE_SHOPPING.getIntType(), this)
                        messageListenerAdded = true
                    }
                }
            }
        }
    }

    private fun createCommerceView() {
        val commerceService = TTLiveSDKContext.getHostService().categoriesService()
        if (commerceService != null) {
            // When the host categories service is missing, no view is created and later forwarded
            // clicks do nothing.
            commerceView = commerceService.createCommerceView(context, null, dataCenter as ViewModel?)
            commerceView?.setOnClickListener(clickListener)
            // the host's cart view shows in the entry's button
            commerceView?.view?.let { (view as ViewGroup).addView(it) }
        }
    }

    private fun refreshViewState() {
        val redDotState =
            dataCenter?.get("data_live_mini_app_commerce_status", ToolbarRedDotState()) ?: return
        // For example, tipStatus 1 shows the entry fully opaque, 0 hides it, and any other value
        // such as 2 shows it at half alpha.
        when (redDotState.tipStatus) {
            1 -> {
                view?.visibility = View.VISIBLE
                view?.alpha = 1f
            }
            0 -> {
                view?.visibility = View.GONE
            }
            else -> {
                view?.visibility = View.VISIBLE
                view?.alpha = 0.5f
            }
        }
    }

    override fun onClick(view: View) {
        val redDotState =
            dataCenter?.get("data_live_mini_app_commerce_status", ToolbarRedDotState())
        // Only tipStatus 1 together with an online status leads to the exit confirmation dialog.
        val ischaunghuo = (redDotState?.tipStatus == 1)
        val state = dataCenter.get("data_live_mini_app_commerce_status", ToolbarRedDotState())
        if (state?.isOnline == true && ischaunghuo) {
            showDialog(view)
        } else {
            handleCommerceClick(view)
        }
    }

    /**
     * Observer callback path; it runs the same handling as onDataChanged.
     */
    override fun onChanged(t: KVData?) {
        onDataChanged(t)
    }

    /**
     * Reached through clickListener when the host commerce view is clicked.
     */
    fun delegateClick(view: View) {
        super.onClick(view)
    }

    override fun unbindView(view: View, center: DataCenter) {
        super.unbindView(view, center)
        messageListenerAdded = false
    }

    override fun isMoreCommerce(): Boolean {
        return true
    }

    override fun getToolbarItem(): ToolbarItem {
        // The setting picks the cart icon variant of the same commerce entry.
        return if (LiveSettingKeys.LIVE_DOUYIN_NEW_SHOPPING_CART_ICON.value) {
            ToolbarButton.COMMERCE_MORE_CART.extended()
        } else {
            ToolbarButton.COMMERCE_MORE.extended()
        }
    }

    fun handleCommerceClick(view: View) {
        val state = dataCenter?.get("data_live_mini_app_commerce_status", ToolbarRedDotState())
        // A blocked status never reaches the host view; the user gets a toast instead.
        if (state != null && state.isBlocked) {
            val temInfo = dataCenter?.get("data_live_mini_app_commerce_status", ToolbarRedDotState())
            // Online but blocked gets the blocked product toast, and offline gets the offline
            // prompt.
            if (temInfo != null && temInfo.isOnline) {
                ToastUtils.showToast(R.string.pm_black_product_tips)
            } else {
                ToastUtils.showToast(R.string.pm_live_offline_prompt)
            }
            // 直播间购物车 toast 显示打点
            val params: MutableMap<String, String> = HashMap()
            val room = room
            if (room != null) {
                params["anchor_id"] = room.ownerUserId.toString()
            }
            if (room != null) {
                if (room.idStr != null) {
                    params["room_id"] = room.idStr!!
                }
            }
            params["_param_live_platform"] = "live"
            var room_id = 0L;
            if (room != null) {
                room_id = room.id
            }
            // For example, a room id of 0 or a missing room gives "live_before", and id 42 gives
            // "live_on".
            params["live_status_type"] = if (room_id > 0) "live_on" else "live_before"
            EventTracker.getInstance().sendLog("livesdk_mp_remind_toast_show", params)
            return
        } else {
            val commerondView = commerceView?.view
            // Skips forwarding when the clicked view is the host view itself, so the click is not
            // sent back to that view again.
            if (view != commerondView) {
                val commerondView1 = commerceView?.view
                commerondView1?.performClick()
            }
        }
    }

    private fun showDialog(view: View) {
        // Button 0 confirms and button 1 only dismisses.
        val alertDialog = AlertDialogBuilder(context, 4)
            .setMessage(context.getString(R.string.pm_live_end_desc, context.getString(R.string.pm_commerce)))
            .setTitle(context.getString(R.string.pm_quit_live_with_title, context.getString(R.string.pm_commerce)))
            .setButton(
                0,
                context.getString(R.string.pm_quit_live_with, context.getString(R.string.pm_commerce)),
                ConfirmExitClickListener(this, view)
            )
            .setButton(1, R.string.pm_cancel, DismissClickListener)
        alertDialog.show()
    }

    /**
     * Calls removeCommerceCard, then dismisses the dialog, then handles the click. The removal
     * request is asynchronous, so handleCommerceClick runs with the status as it was before the
     * result arrives.
     */
    class ConfirmExitClickListener(private val behavior: ToolbarMoreCommerceBehavior, private val view: View) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            behavior.removeCommerceCard()
            dialog!!.dismiss()
            behavior.handleCommerceClick(view)
        }
    }

    /**
     * Stateless, so one shared instance serves every dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog!!.dismiss()
        }
    }

    /**
     * Sends a card removal request for the current user's secUid and the room id string from
     * "data_room". It returns without a request when the link router or LiveAdService is
     * unavailable.
     */
    fun removeCommerceCard() {
        val userService: UserHostService =
            ServiceManager.getService(UserHostService::class.java)
        val user = userService.user().getCurrentUser()
        val secUid = user.getSecUid()
        val request = AdRemoveRequest()
        val room = dataCenter.get<Room>("data_room", null)
        request.roomId = room.idStr
        request.secUid = secUid
        val linkRouter: ILinkRouter =
            LinkRouterLocator.getLiveService() ?: return
        val liveAd: LiveAdService =
            linkRouter.getService(LiveAdService::class.java) ?: return
        liveAd.commitCardRemove(request, object : ResultCallback<AdRemoveResult> {
            override fun onResult(result: AdRemoveResult) {
                result as AdRemoveResult
                // Only acts while "data_live_broadcast_preview_info" is present in the DataCenter.
                if (!dataCenter.has("data_live_broadcast_preview_info")) return
                val isAnchor: Boolean =
                    dataCenter.get("data_is_anchor", false)
                if (isAnchor) {
                    val status: ToolbarRedDotState =
                        dataCenter.get("data_live_mini_app_commerce_status", ToolbarRedDotState())
                    // Marks the status offline and puts it back, so observers of the status key,
                    // including this entry, refresh.
                    status.isOnline = false
                    dataCenter.put("data_live_mini_app_commerce_status", status)
                    val cachedHasData: CachedValue<*>? = image.getCachedValue(secUid)
                    val hasData = cachedHasData?.raw as Boolean?
                    if (hasData == false) {
                        val cachedValue: CachedValue<Boolean>? = image.getCachedValue(secUid)
                        cachedValue?.raw = true
                    }
                }
            }
        })
    }
}
