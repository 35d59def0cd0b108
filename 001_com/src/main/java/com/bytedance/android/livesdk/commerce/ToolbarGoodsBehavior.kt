/*
 * Drives a live room's goods toolbar button by reacting to DataCenter changes, shopping messages
 * and clicks. bindView stores the view and DataCenter and subscribes to two DataCenter keys, the
 * message manager and the host commerce service; unbindView clears the view and removes the
 * DataCenter and message listeners. For anchors, LIVE_SHOPPING messages set or clear a red-dot
 * flag stored back under the commerce status key. An active flash-info status makes the button
 * visible and posts a PopupDelayTask, whose two timers show a one-time guide popup and close it
 * five seconds later. A click by the anchor opens the goods dialog and keeps it weakly so any
 * later toolbar event can close it.
 */
package com.bytedance.android.livesdk.commerce

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.chatroom.messaging.FollowGuideManager
import com.bytedance.android.livesdk.chatroom.messaging.DialogVisibilityChecker
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState
import com.bytedance.android.livesdk.popup.Popup
import com.bytedance.android.livesdk.popup.PopupBase
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.state.BattleScorePair
import com.bytedance.android.livesdkapi.state.StatusQuery
import com.bytedance.android.livesdkapi.state.model.GoodsPackageParams
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class ToolbarGoodsBehavior : Observer<KVData>, ToolbarListener.ToolbarViewListener,
    OnMessageListener {

    /**
     * Set in bindView and nulled in unbindView; the popup timers read it, so clearing it stops a
     * pending guide from appearing.
     */
    var goodsView: View? = null
    /**
     * The most recently built guide popup; it is replaced on each show and closed only through
     * dismissPopup.
     */
    var popup: PopupBase<*>? = null
    private var room: Room? = null
    /**
     * Weak so that a closed goods dialog can be collected; onClick fills it and onToolbarEvent
     * reads it.
     */
    private var fragmentRef: WeakReference<DialogFragment>? = null
    private var messageManager: IMessageManager? = null
    private var dataCenter: DataCenter? = null
    private var context: Context? = null
    /**
     * Captured once in bindView and used by onClick; onMessage reads the flag from the DataCenter
     * again instead.
     */
    private var isAnchor: Boolean = false

    /**
     * Started through goodsView.post, so run executes on the view's UI thread; delaySeconds is 0
     * or 10, as chosen in onChanged.
     */
    class PopupDelayTask(
        private val behavior: ToolbarGoodsBehavior,
        private val delaySeconds: Int
    ): Runnable {
        /**
         * Fires after delaySeconds and shows the guide unless the view is gone or the guide flag
         * is already set.
         */
        class ShowPopupConsumer(private val task: PopupDelayTask) : Consumer<Long> {
            override fun accept(l: Long) {
                // Here and at each PatchProxy check below, when the redirect reports the call as
                // supported, the method body is skipped and the method returns at once.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(l),
                        this,
                        ShowPopupConsumer.changeQuickRedirect,
                        false,
                        26841
                    ).isSupported
                ) {
                    return
                }
                // Inside this block `this` is the behavior, so each bare return leaves accept and
                // the redirect check uses the behavior's redirect field.
                task.behavior.run {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(),
                            this,
                            ToolbarGoodsBehavior.changeQuickRedirect,
                            false,
                            26848
                        ).isSupported
                    ) {
                        return
                    }
                    // The view may have been cleared by unbindView while the timer was running.
                    if (goodsView == null) {
                        return
                    }
                    goodsView?.context ?: return
                    if (LivePluginProperties.COMMERCE_FLASH_SHOPPING_GUIDE.value) {
                        return
                    }

                    // The flag is set before the popup is built, so the guide is offered at most
                    // once while the property keeps this value; onChanged checks the same flag.
                    LivePluginProperties.COMMERCE_FLASH_SHOPPING_GUIDE.value = true

                    val content =
                        LayoutInflater.from(goodsView?.context).inflate(R.layout.ttlive_flashshop_guide, null)
                    // Tapping the guide content closes it early; the dismiss timer then finds it
                    // not showing and does nothing.
                    content.setOnClickListener(DismissClickListener(task.behavior))
                    popup = Popup.create(goodsView?.context)
                        .setContentView(content)
                        .setOutsideTouchable(true)
                        .build()

                    // The offsets are given in dp and converted to pixels before the popup is
                    // placed relative to goodsView.
                    goodsView?.let {
                        popup?.showAtAnchorView(
                            it,
                            1,
                            1,
                            ResourceUtils.dp2Px(36.0f),
                            ResourceUtils.dp2Px(-14.0f)
                        )
                    }
                }
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * Fires after the show timer and closes the guide if it is still on screen.
         */
        class DismissPopupConsumer(private val task: PopupDelayTask) : Consumer<Long> {
            override fun accept(l: Long) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(l),
                        this,
                        DismissPopupConsumer.changeQuickRedirect,
                        false,
                        26842
                    ).isSupported
                ) {
                    return
                }
                task.behavior.dismissPopup()
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        /**
         * Starts two independent one-shot timers; their results are observed on the main thread
         * because both consumers touch views.
         */
        override fun run() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, PopupDelayTask.changeQuickRedirect, false, 26843).isSupported) {
                return
            }
            // Both timers are bound to the activity through AutoDispose so they stop with its
            // lifecycle. They need goodsView to be set and to hold a FragmentActivity
            // context; otherwise no timer is started.
            val activity = behavior.goodsView?.context as? FragmentActivity ?: return
            Single.timer(delaySeconds.toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(
                    AutoDispose.bind(
                        activity
                    )
                )
                .subscribe(ShowPopupConsumer(this))
            // The dismiss delay is five seconds longer than the show delay: with delaySeconds 10
            // the guide appears at 10 s and closes at 15 s, and with 0 it appears at once and
            // closes at 5 s.
            Single.timer((delaySeconds + 5).toLong(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(
                    AutoDispose.bind(
                        activity
                    )
                )
                .subscribe(DismissPopupConsumer(this))
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Called by the dismiss timer and by a tap on the guide; a null or hidden popup is left alone.
     */
    fun dismissPopup() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                ToolbarGoodsBehavior.changeQuickRedirect,
                false,
                26853
            ).isSupported
        ) {
            return
        }
        popup?.run {
            takeIf { it.isShowing() }
                ?.dismiss()
        }
    }

    /**
     * Attached to the inflated guide content so that a tap anywhere on it closes the popup.
     */
    class DismissClickListener(private val behavior: ToolbarGoodsBehavior) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(v), this, DismissClickListener.changeQuickRedirect, false, 26844).isSupported) {
                return
            }
            behavior.dismissPopup()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * The view and DataCenter are stored before any observer or listener is registered, so a
     * callback that arrives during registration already finds both fields set.
     */
    override fun bindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    dataCenter
                ),
                this,
                ToolbarGoodsBehavior.changeQuickRedirect,
                false,
                26846
            ).isSupported
        ) {
            return
        }
        this.goodsView = view
        this.dataCenter = dataCenter
        context = view.context
        // A missing value counts as not being the anchor.
        isAnchor = dataCenter.get<Boolean>("data_is_anchor", false)

        room = dataCenter.get<Room>("data_room", null)
        dataCenter.observe("data_live_mini_app_commerce_status", this, true)

        messageManager = dataCenter.get<IMessageManager>("data_message_manager", null)
        // Shopping messages are subscribed only when the DataCenter supplies a message manager.
        messageManager?.addMessageListener(MessageType.LIVE_SHOPPING.intType, this)

        dataCenter.observe("data_commerce_flash_info", this)
        registerCallBack(dataCenter)
    }

    /**
     * Hands the host commerce service a CommerceCallback built on the same DataCenter; nothing is
     * registered when the service is null.
     */
    private fun registerCallBack(dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(dataCenter),
                this,
                ToolbarGoodsBehavior.changeQuickRedirect,
                false,
                26845
            ).isSupported
        ) {
            return
        }
        TTLiveSDKContext.getHostService().commerceService()
            ?.registerCallback(CommerceCallback(dataCenter), dataCenter)
    }

    /**
     * Any toolbar command closes the goods dialog if it is still referenced and showing;
     * dismissAllowingStateLoss also works after the activity has saved its state.
     */
    override fun onToolbarEvent(command: ToolbarCommand) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(command),
                this,
                ToolbarGoodsBehavior.changeQuickRedirect,
                false,
                26852
            ).isSupported
        ) {
            return
        }
        fragmentRef?.get()?.let { fragment ->
            fragment.dialog?.let {
                if (it.isShowing) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Nulling goodsView makes PopupDelayTask.run and the show consumer return without acting, so
     * timers already running show nothing.
     */
    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    dataCenter
                ),
                this,
                ToolbarGoodsBehavior.changeQuickRedirect,
                false,
                26847
            ).isSupported
        ) {
            return
        }
        this.goodsView = null
        messageManager?.run { removeMessageListener(this@ToolbarGoodsBehavior) }
        dataCenter.removeObserver(this)
    }

    override fun onMessage(msg: IMessage?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(msg),
                this,
                ToolbarGoodsBehavior.changeQuickRedirect,
                false,
                26849
            ).isSupported
        ) {
            return
        }

        // Only LIVE_SHOPPING messages pass; the message is then read as a BattleScorePair for its
        // status.
        if (msg == null || msg.intType != MessageType.LIVE_SHOPPING.intType) return
        msg as BattleScorePair
        var isAnchor = dataCenter!!.get<Boolean>("data_is_anchor", false)
        if (isAnchor) {
            // When the key is absent, a fresh ToolbarRedDotState is the starting point. Status 0
            // sets the red flag and 1 clears it, and in both cases the state is stored back; any
            // other status leaves the key untouched.
            val currentState = dataCenter!!["data_live_mini_app_commerce_status", ToolbarRedDotState()]
            when (msg.getStatus()) {
                0 -> {
                    currentState.isRed = true
                    dataCenter!!.put("data_live_mini_app_commerce_status", currentState)
                }
                1 -> {
                    currentState.isRed = false
                    dataCenter!!.put("data_live_mini_app_commerce_status", currentState)
                }
            }
        }
    }

    /**
     * Updates to the commerce status key are ignored here. Flash-info updates act only when they
     * carry an active StatusQuery and the guide flag is still unset.
     */
    override fun onChanged(data: KVData?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data),
                this,
                ToolbarGoodsBehavior.changeQuickRedirect,
                false,
                26851
            ).isSupported
        ) {
            return
        }
        if (data == null) {
            return
        }

        if (data.key == "data_live_mini_app_commerce_status") {
        } else if (data.key == "data_commerce_flash_info" && data.data is StatusQuery) {
            (data.data as? StatusQuery)?.run {
                // Inside this run block `this` is the StatusQuery, so it is passed as the argument
                // and the behavior is named as the target.
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this),
                        this@ToolbarGoodsBehavior,
                        ToolbarGoodsBehavior.changeQuickRedirect,
                        false,
                        26854
                    ).isSupported
                ) {
                    return
                }

                if (!this.isActive()) return
                if (LivePluginProperties.COMMERCE_FLASH_SHOPPING_GUIDE.value) return

                // When tagTipsInRoomEnable is on, the guide waits 10 seconds instead of appearing
                // at once.
                val delaySeconds = if (LivePluginProperties.tagTipsInRoomEnable.value) 10 else 0
                UIUtils.setViewVisibility(goodsView, View.VISIBLE)
                // The button is made visible before the task is queued, so the popup has a visible
                // view to anchor to.
                goodsView?.post(PopupDelayTask(this@ToolbarGoodsBehavior, delaySeconds))
            }
        }

    }

    /**
     * Acts only for the anchor, in a room whose owner is set, when the stored context is a
     * FragmentActivity; in any other case the click does nothing.
     */
    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, ToolbarGoodsBehavior.changeQuickRedirect, false, 26850).isSupported) {
            return
        }

        if (context !is FragmentActivity) return
        val currentRoom = dataCenter!!.get<Room>("data_room")
        if (currentRoom?.owner == null || !isAnchor) {
            return
        }

        // Nothing is logged or opened when the host provides no commerce service.
        val service = TTLiveSDKContext.getHostService().commerceService() ?: return
        EventTracker.getInstance().sendLog(
            "livesdk_anchor_goods_click",
            Room::class.java,
            ReportBuilder().eventType("live_take_detail")
        )
        val fragment = service.getGoodsDialog(context, GoodsPackageParams(null, "good_package"))
        // Kept weakly so that onToolbarEvent can close this dialog later without holding it in
        // memory.
        fragmentRef = WeakReference(fragment)

        // Registers the dialog with FollowGuideManager under a fixed key, wrapped in a
        // DialogVisibilityChecker.
        FollowGuideManager.setFollowGuideBarrier(
            "EC_GOOD_LIST_DIALOG",
            DialogVisibilityChecker(fragment)
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
