/*
 * Hosts the anchor's message-filter panel. It owns one TextMessageDispatcher and hands it to the
 * gift, chat and user-action sub-widgets it loads into its own layout slots, plus a broadcast
 * filter entry obtained from the broadcast service. onLoad must run first: it creates and
 * initialises the dispatcher, subscribes to its pending and new-message flags, enables the
 * sub-widget manager, loads the gift list and hides the panel. onShow reveals the panel, lazily
 * loads the remaining lists, forwards onShow to each child, syncs the empty hint with the pending
 * flag, records the showing state in the data center and logs a page-show event. onUnload disposes
 * the dispatcher and drops the child references.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter.widget

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.core.widget.ScrollableWidget
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.messagefilter.TextMessageDispatcher
import com.bytedance.android.livesdkapi.depend.live.MessageScene
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Anchor-side panel that shows the filtered gift, chat and user-action messages.
 */
class HiboardWidget : LiveRecyclableWidget(), ScrollableWidget {

    /**
     * Receives notifyUpdate whenever the dispatcher's new-message tip emits true; while it is null
     * those emissions are simply dropped.
     */
    var showListener: FilterCallback? = null
    private var giftTextWidget: GiftTextWidget? = null
    private var chatTextWidget: ChatTextWidget? = null
    private var userActionWidget: UserActionWidget? = null
    /**
     * Created once in onLoad and passed to every list sub-widget, so all three read from the same
     * filtered message stream.
     */
    private var messageFilter: TextMessageDispatcher? =
        null
    /**
     * Returned by the broadcast service after it loads its filter entry into the
     * broadcast_filter_widget slot; it receives onShow and onHide alongside the lists.
     */
    private var broadcastFilterWidget: ScrollableWidget? = null

private fun reportPageShow() {
        // When the patch proxy reports isSupported, a replacement implementation has handled the
        // call and the local body is skipped; the same guard opens every method in both widgets.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 19707).isSupported) {
            return
        }
        // The room may be absent; then params stays empty and the event below is still logged
        // without room fields.
        val room = dataCenter.get<Room?>("data_room", null)
        val params = mutableMapOf<String, String>()
        var streamType = "video_live"
        if (room != null) {
            // Maps the stream mode to a label. For example, an AUDIO room with id 42 yields
            // live_type "voice_live" and room_id "42", while modes not listed fall back to
            // "video_live".
            when (room.getStreamType()) {
                LiveMode.AUDIO -> {
                    streamType = "voice_live"
                }
                LiveMode.THIRD_PARTY -> {
                    streamType = "third_party"
                }
                LiveMode.HOTSOON -> {
                    streamType = "game_live"
                }
                else -> {
                    streamType = "video_live"
                }
            }
            params["room_id"] = room.id.toString()
            params["anchor_id"] = room.ownerUserId.toString()
            params["live_type"] = streamType


        }
        EventTracker.getInstance().logEvent("livesdk_msg_filter_page_show", params)
    }

    fun isContentVisible(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 19708)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returns false rather than throwing when no content view exists.
        return contentView != null && contentView.visibility == View.VISIBLE
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 19703).isSupported) {
            return
        }
        setVisibilityVisible(contentView)
        // onLoad has already loaded the gift list, so on the first show only the chat and
        // user-action lists are created here. After onUnload clears the fields, the next show
        // creates fresh instances of all three.
        if (giftTextWidget == null) {
            giftTextWidget = GiftTextWidget(messageFilter)
            subWidgetManager.load(R.id.gift_text_widget, giftTextWidget, false)
        }
        if (chatTextWidget == null) {
            chatTextWidget =
                ChatTextWidget(messageFilter)
            subWidgetManager.load(R.id.chat_text_widget, chatTextWidget, false)
        }
        if (userActionWidget == null) {
            userActionWidget =
                UserActionWidget(messageFilter)
            subWidgetManager.load(R.id.user_action_widget, userActionWidget, false)
        }
        // Forwarded after loading so that each child can bind the dispatcher's current values into
        // its now-visible view.
        giftTextWidget?.onShow()
        chatTextWidget?.onShow()
        userActionWidget?.onShow()
        broadcastFilterWidget?.onShow()

        // Sets the empty hint directly from the flag's current value; a null value counts as not
        // true and hides it.
        if (messageFilter?.pendingFlag?.value == true) {
            setVisibilityVisible(contentView.findViewById<TextView>(R.id.empty_tv))
        } else {
            setVisibilityGone(contentView.findViewById<TextView>(R.id.empty_tv))
        }

        // Written under data_hiboard_showing so readers of the data center can tell whether the
        // panel is open; onHide writes false.
        dataCenter.put("data_hiboard_showing", true)
        reportPageShow()
    }

    override fun onHide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 19710).isSupported) {
            return
        }
        setVisibilityGone(contentView)
        giftTextWidget?.onHide()
        broadcastFilterWidget?.onHide()
        dataCenter.put("data_hiboard_showing", false)
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_hiboard
    }

    override fun onInit(objects: Array<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, patchRedirect, false, 19704).isSupported) {
            return
        }
        // Attaching a listener makes the empty hint clickable, so taps on it are consumed by a
        // handler that does nothing.
        contentView.findViewById<TextView>(R.id.empty_tv).setOnClickListener(NoOpClickListener)
    }

    private var room: Room? = null

    override fun onLoad(objects: Array<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, patchRedirect, false, 19705).isSupported) {
            return
        }
        // The dispatcher is created only once and survives reloads, but init is called again on
        // every onLoad.
        if (messageFilter == null) {
            messageFilter = TextMessageDispatcher(
                dataCenter,
                MessageScene.ANCHOR_MESSAGE_FILTER
            )
        }
        messageFilter?.init()

        room = dataCenter.get<Room?>("data_room", null)

        // Toggles empty_tv with the pending flag: true shows it, false hides it and null leaves it
        // as it is. Updates are skipped when the view is no longer valid.
        messageFilter?.pendingFlag?.observe(this@HiboardWidget, object : Observer<Boolean> {
            var patchRedirect: ChangeQuickRedirect? = null

            override fun onChanged(t: Boolean?) {
                if (PatchProxy.proxy(arrayOf<Any?>(t), this, patchRedirect, false, 19701).isSupported) {
                    return
                }
                // A second guard, keyed to the outer widget's redirect, lets a patch on the widget
                // replace this handler as well.
                if (PatchProxy.proxy(arrayOf<Any?>(t), this@HiboardWidget, HiboardWidget.patchRedirect, false, 19709).isSupported) {
                    return
                }
                if (isViewValid) {
                    if (t == true) {
                        if (contentView.findViewById<TextView>(R.id.empty_tv).visibility == View.GONE) {
                            setVisibilityVisible(contentView.findViewById<TextView>(R.id.empty_tv))
                        }
                    }
                    if (t == false) {
                        if (contentView.findViewById<TextView>(R.id.empty_tv).visibility == View.VISIBLE) {
                            setVisibilityGone(contentView.findViewById<TextView>(R.id.empty_tv))
                        }
                    }
                }
            }
        })
        messageFilter?.newMessageTipLiveData?.observe(this@HiboardWidget,
            object : Observer<Boolean> {
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onChanged(t: Boolean?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, patchRedirect, false, 19702).isSupported) {
                        return
                    }
                    // Only true triggers the callback; false and null are ignored.
                    if (t == true) {
                        showListener?.notifyUpdate()
                    }
                }
            })


        // Must run before subWidgetManager is used below to load the filter entry and the gift
        // list.
        enableSubWidgetManager()
        broadcastFilterWidget =
            ServiceManager.getService(IBroadcastService::class.java)
                .loadBroadcastFilterEntryWidget(subWidgetManager, R.id.broadcast_filter_widget)
        // The gift list is loaded up front; the chat and user-action lists load on first show.
        giftTextWidget = GiftTextWidget(messageFilter)
        subWidgetManager.load(R.id.gift_text_widget, giftTextWidget, false)
        // The panel starts hidden and becomes visible only through onShow.
        setVisibilityGone(contentView)
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 19706).isSupported) {
            return
        }
        // The reference is kept after dispose, so a later onLoad reinitialises this same instance
        // instead of creating a new one.
        messageFilter?.dispose()
        giftTextWidget = null
        chatTextWidget = null
        userActionWidget = null
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    private object NoOpClickListener : View.OnClickListener {

        override fun onClick(v: View?) {}
    }

}
