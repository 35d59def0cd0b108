/*
 * Drives a toolbar or more-buttons entry for an anchor's commerce widget, keeping its visibility
 * in step with a ToolbarRedDotState stored in a DataCenter. bindView stores the DataCenter and
 * room, observes the "data_live_mini_app_commerce_status" key, subscribes to
 * TransformWidgetOperationEvent and listens for commerce messages. A type-3 commerce message sets
 * showDot and writes the state back; onChanged reacts by showing, dimming or hiding the view, and
 * in toolbar mode it schedules the guide popup. A click opens a web dialog, and on dismissal the
 * last recorded operation type decides isOnline. bindView must run first because it creates the
 * CompositeDisposable, while unbindView removes the listeners and disposes every subscription.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.platform.HostService
import com.bytedance.android.livesdk.LiveDialogFragment
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.chatroom.event.CommerceStatusEvent
import com.bytedance.android.livesdk.chatroom.helper.CommerceFlagCache
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.event.TransformWidgetOperationEvent
import com.bytedance.android.livesdk.message.model.CommerceMessage
import com.bytedance.android.livesdk.popup.Popup
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * moreButtonsMode switches between two placements: it sets the reported live_position, skips the
 * ad icon and guide popup, and dims the view instead of hiding it.
 */
class ToolbarTransformWidgetBehavior(val context: Context, val moreButtonsMode: Boolean) :
    Observer<KVData>, ToolbarListener.ToolbarViewListener,
    OnMessageListener {

    private var room: Room? = null
    private var adIconView: View? = null
    private var dataCenter: DataCenter? = null
    private var widgetView:View? = null
    private var popup: Popup? = null
    private var disposables: CompositeDisposable? = null
    private var messageManager: IMessageManager? = null
    /**
     * Holds the last operation type recorded by onEvent; the dialog's dismiss listener reads it
     * and then resets it to 0.
     */
    private var operationEvent: TransformWidgetOperationEvent =
        TransformWidgetOperationEvent(0)

    /**
     * Sends an ad event through the host service, with the room details packed as a JSON string
     * under ad_extra_data.
     */
    private fun reportAdEvent(eventName: String) {
        val map = mapOf(
            "tag" to "live_ad",
            "refer" to "icon",
            "ad_extra_data" to JSONObject().apply {
                // Room comes from bindView, so before binding both ids are null, and org.json's
                // put drops a key whose value is null.
                put("anchor_id", room?.ownerUserId)
                put("room_id", room?.id)
                put("room_type", "anchor")
                put("live_position", if (moreButtonsMode) "more_buttons" else "toolbar")
            }.toString(),
            "is_ad_live_event" to "1"
        )

        ServiceManager.getService(HostService::class.java).sendEvent(eventName, map)
    }

    /**
     * Reached from the 5-second timer and from a tap on the popup, so the isShowing check lets
     * whichever comes second do nothing.
     */
    fun dismissPopup() {
        if (popup?.isShowing == true) {
            popup?.dismiss()
        }
    }

    // Shows the guide popup once per user and hides it again after five seconds.
    fun showPopup() {
        ServiceManager.getService(UserHostService::class.java).user().currentUser.let { user ->
            val secId = user.secUid
            // Returns early once the popup has been shown for this user or once the commerce flag
            // is set, which onEvent does for operation type 3.
            if (CommerceFlagCache.getPopupShownFlag(secId)?.raw == true) return
            if (CommerceFlagCache.getCommerceFlag(secId)?.raw == true) return
            // The flag is set before the popup is built, so the extra timers that onChanged
            // schedules return early on later calls.
            CommerceFlagCache.getPopupShownFlag(secId)?.raw = true
            // The hide timer is tied to the activity's lifecycle and also added to disposables;
            // context must be a FragmentActivity or the cast throws.
            disposables?.add(
                Single.timer(5L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.bind(context as FragmentActivity))
                    .subscribe(PopupHideConsumer(this))
            )
            val view = LayoutInflater.from(context).inflate(2131693793, null)
            view.setOnClickListener(PopupClickListener(this))
            (view.findViewById<View>(2131171900) as TextView).setText(2131570786)
            popup = Popup.create(context)
                .setContentView(view)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .build()
            // Relies on widgetView set by bindView; calling this before binding throws on the
            // non-null assertion.
            popup?.showAtAnchorView(widgetView!!, 1, 0, 0, -4)
        }
    }

    /**
     * Called before any other entry point; it stores the view, DataCenter and room that the other
     * methods read.
     */
    override fun bindView(view: View, dataCenter: DataCenter) {
        widgetView = view
        widgetView?.let {
            val viewModel: ToolbarRedDotState = dataCenter.get(
                "data_live_mini_app_commerce_status",
                ToolbarRedDotState()
            )
            // Starting visibility follows the stored showDot, and a fresh default state is used
            // when the key is missing.
            it.visibility = if (viewModel.showDot) View.VISIBLE else View.GONE
            // Created on every bind, so after an unbind the next bindView gets a fresh, usable
            // container.
            disposables = CompositeDisposable()
        }
        // The ad icon exists only in toolbar mode; it is shown here when the user's visible flag
        // is true, and onClick hides it.
        if (!moreButtonsMode) {
            adIconView = view.findViewById(R.id.ad_icon)
            ServiceManager.getService(UserHostService::class.java).user().currentUser
                .let { user ->
                    CommerceFlagCache.getVisibleFlag(user.secUid ?: "")?.raw?.let {
                        if (it) adIconView?.visibility = View.VISIBLE
                    }
                }
        }
        room = dataCenter.get("data_room", null)
        this.dataCenter = dataCenter
        dataCenter.observe("data_live_mini_app_commerce_status", this, true)
        // The bus subscription is kept in disposables so that unbindView ends it.
        disposables?.add(
            EventBus.getInstance()
                .toObservable(TransformWidgetOperationEvent::class.java)
                .subscribe(this::onEvent)
        )
        // More-buttons mode reports the icon show on bind, while toolbar mode reports it from
        // onChanged when the view comes back from GONE.
        if (moreButtonsMode) reportAdEvent("live_icon_show")

        messageManager = dataCenter.get("data_message_manager", null)
        messageManager?.addMessageListener(MessageType.COMMERCE_MESSAGE.intType, this)
    }

    override fun onToolbarEvent(cmd: ToolbarCommand) {}

    /**
     * Removes the message listener and the DataCenter observer, then disposes the bus subscription
     * and any pending popup timers.
     */
    override fun unbindView(view: View, dataCenter: DataCenter) {
        messageManager?.removeMessageListener(this)
        dataCenter.removeObserver(this)
        disposables?.dispose()
    }

    /**
     * Acts only on the commerce status key and only for the anchor. Example: in toolbar mode with
     * showDot true, onlineStatus 1, isOnline true and the view GONE, it reports live_icon_show,
     * schedules the popup one second later and shows the view at full alpha. With onlineStatus 0
     * the view is hidden. In more-buttons mode, a moreButtonsStatus of 2 gives a visible view at
     * 0.5 alpha.
     */
    override fun onChanged(data: KVData?) {
        when (data?.key ?: return) {
            "data_live_mini_app_commerce_status" -> {
                (data.data as ToolbarRedDotState?)?.let { state ->
                    if ((dataCenter?.get("data_is_anchor", false) == true)) {
                        state.takeIf { it.showDot }?.let { viewModel ->
                            if (moreButtonsMode) {
                                // Every status other than 1 keeps the entry visible but dimmed,
                                // rather than hiding it.
                                if (viewModel.moreButtonsStatus != 1) {
                                    widgetView?.visibility = View.VISIBLE
                                    widgetView?.alpha = 0.5f
                                } else {
                                    widgetView?.visibility = View.VISIBLE
                                    widgetView?.alpha = 1f
                                }
                            } else {
                                if(viewModel.onlineStatus == 1) {
                                    // Reports only on the change from GONE to shown, so repeated
                                    // updates while the view stays visible send no duplicate show
                                    // events.
                                    if(!moreButtonsMode && viewModel.isOnline && widgetView?.visibility == View.GONE) {
                                        reportAdEvent("live_icon_show")
                                    }
                                    if (!moreButtonsMode) {
                                        // Each qualifying update schedules another timer; the
                                        // shown flag that showPopup checks keeps the popup to one
                                        // per user.
                                        disposables?.add(
                                            Single.timer(1L, TimeUnit.SECONDS)
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .`as`(AutoDispose.bind(context as FragmentActivity))
                                                .subscribe(PopupShowConsumer(this))
                                        )
                                    }
                                    widgetView?.alpha = 1f
                                    widgetView?.visibility = View.VISIBLE

                                } else {
                                    widgetView?.visibility = View.GONE
                                }
                            }
                        } ?: run {
                            // A state with showDot false hides the view in both modes.
                            widgetView?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog opens only when the host's current activity is a FragmentActivity and the
     * LIVE_ANCHOR_CARD_LIST URL is non-empty; its width is the screen width converted to dp.
     */
    override fun onClick(v: View?) {
        LiveSettingKeys.LIVE_ANCHOR_CARD_LIST.value.let { url ->
            if (ServiceManager.getService(IHostApp::class.java).currentActivity is FragmentActivity) {
                if (url != null && url.isNotEmpty()) {
                    ServiceManager.getService(BrowserService::class.java).buildWebDialog(url)
                        .setWidth(ResourceUtils.px2dp(ResourceUtils.getScreenWidth()).toInt())
                        .setHeight(484)
                        .setRadius(8)
                        .setMargin(0)
                        .setGravity(80)
                        .setRateHeight(-1)
                        .setCancelOnTouchOutside(true)
                        .build().let {
                            // The dialog is built either way but is shown only when this
                            // behavior's own context is a FragmentActivity.
                            if (context is FragmentActivity) {
                                LiveDialogFragment.show(
                                    context,
                                    it
                                )
                            }
                            // On dismissal, types 1, 3 and 4 set isOnline true and type 2 sets it
                            // false. Any other type leaves isOnline alone but still writes the
                            // state back under the key that onChanged observes.
                            it.setOnDismissListener(DialogInterface.OnDismissListener {
                                val viewModel: ToolbarRedDotState? = dataCenter?.get(
                                    "data_live_mini_app_commerce_status",
                                    ToolbarRedDotState()
                                )
                                if(operationEvent.operationType == 1 ||
                                    operationEvent.operationType == 3 ||
                                    operationEvent.operationType == 4) {
                                    viewModel?.isOnline = true
                                } else if(operationEvent.operationType == 2) {
                                    viewModel?.isOnline = false
                                }
                                dataCenter?.put("data_live_mini_app_commerce_status", viewModel)
                                if(operationEvent.operationType == 2) {
                                    // Only an operation of type 2 also posts a CommerceStatusEvent
                                    // on the bus.
                                    EventBus.getInstance().post(CommerceStatusEvent())
                                }
                                // Resets the type so a later dialog with no operation changes
                                // nothing.
                                operationEvent.operationType = 0
                            })
                            reportAdEvent("live_icon_click")
                        }
                }
            }
        }
        // In toolbar mode every click clears the visible flag and hides the ad icon, whether or
        // not the dialog opened.
        if (!moreButtonsMode) {
            ServiceManager.getService(UserHostService::class.java).user().currentUser.let { user ->
                val flag = CommerceFlagCache.getVisibleFlag(user.secUid)
                flag?.raw = false
                adIconView?.visibility = View.GONE
            }
        }
    }

    /**
     * Events are ignored unless the viewer is the anchor; type 3 also sets the commerce flag,
     * which stops showPopup from then on.
     */
    fun onEvent(event: TransformWidgetOperationEvent) {
        if (dataCenter?.get("data_is_anchor", false) == true) {
            operationEvent.operationType = event.operationType
            if (event.operationType == 3){
                ServiceManager.getService(UserHostService::class.java).user().currentUser.let { user ->
                    val flag = CommerceFlagCache.getCommerceFlag(user.secUid)
                    flag?.raw = true
                }
            }
        }
    }

    /**
     * Handles only commerce messages of commerceType 3 for the anchor, setting showDot and writing
     * the state back so onChanged updates the view.
     */
    override fun onMessage(message: IMessage?) {
        message ?: return
        if (message.intType != MessageType.COMMERCE_MESSAGE.intType) return
        if (message !is CommerceMessage) return
        if (message.commerceType == 3L) {
            if (dataCenter?.get("data_is_anchor", false) == true) {
                val viewModel: ToolbarRedDotState? =
                    dataCenter?.get(
                        "data_live_mini_app_commerce_status",
                        ToolbarRedDotState()
                    )
                viewModel?.showDot = true
                dataCenter?.put(
                    "data_live_mini_app_commerce_status",
                    viewModel
                )
            }
        }
    }
}
