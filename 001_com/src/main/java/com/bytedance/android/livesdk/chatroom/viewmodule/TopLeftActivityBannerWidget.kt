/*
 * Shows an activity banner in the top-left of a live room, either as a row of tappable images or
 * as one small web page, depending on what the room's banner manager emits. onLoad reads the room
 * and take mode from the data center, subscribes to banner updates and in-room banner messages,
 * and watches keyboard keys. Each banner update goes through showBannerInfo, which clears the
 * container and rebuilds it. Show and click events for both kinds of banner go through
 * trackBannerEvent. The web holder is kept in a field so later messages can be forwarded to the
 * page, and onUnload detaches the listeners and clears that holder.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.webview.WebViewHolder
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IMicRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.ToolbarEventListener
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.EventPageInfo
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.analytics.node.EventMapNode
import com.bytedance.android.livesdk.banner.InRoomBannerManager
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo
import com.bytedance.android.livesdk.chatroom.game2.LinkRouter
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.effect.core.util.BitmapUtils
import com.bytedance.android.livesdk.message.model.JsonMessage
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.BannerInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.google.gson.JsonElement
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import org.json.JSONObject
import java.util.HashMap

/**
 * Acts as the data-center observer for the keyboard keys and as the listener for in-room banner
 * messages; both are registered in onLoad and removed in onUnload.
 */
class TopLeftActivityBannerWidget : LiveRecyclableWidget(), Observer<KVData>, OnMessageListener {

    /**
     * Null until a container URL arrives and replaced on each new one; it is the only channel
     * onMessage uses to reach the page.
     */
    internal var webViewRecord: WebViewHolder? = null
    internal var bannerContainer: LinearLayout? = null
    internal var webView: WebView? = null
    internal var room: Room? = null

    private var messageManager: IMessageManager? = null
    /**
     * Set in onLoad; chooses live_take_detail over live_detail for both the tracked event type and
     * the event_page sent to the page.
     */
    private var isTakeMode: Boolean = false


    /**
     * banner_id is the numeric id for picture banners but the page URL for web banners, and the
     * room id slot always carries the fixed value live_function.
     */
    fun trackBannerEvent(bannerId: String, eventName: String) {
        val params = HashMap<String, Any>()
        params["banner_id"] = bannerId
        params["request_page"] = "topleft"
        EventTracker.getInstance()
            .track(
                eventName, params,
                Room::class.java, ReportBuilder()
                .roomId("live_function").eventType(if (isTakeMode) "live_take_detail" else "live_detail"),
                EventPageInfo()
            )
    }

    override fun getLayoutId(): Int = R.layout.ttlive_top_left_activity_banner

    override fun onInit(os: Array<Any>?) {
        bannerContainer = contentView.findViewById(R.id.ttlive_banner_anchor_container)
        val topRightBanner = contentView.findViewById<HSImageView>(R.id.iv_animation)
        // Parts of the layout this widget does not use are hidden up front; the hint view is
        // hidden again on every banner click.
        topRightBanner.visibility = View.GONE
        val type = contentView.findViewById<TextView>(R.id.common_banner_hint_view)
        type.visibility = View.GONE
    }

    override fun onLoad(os: Array<Any>?) {
        room = dataCenter.get("data_room", Room())
        isTakeMode = DataCenterHelper.of(dataCenter).isTakeMode
        messageManager = dataCenter.get("data_message_manager")
        messageManager?.addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.intType, this)
        dataCenter.observe("data_pre_show_keyboard", this)
            .observe("data_xt_landscape_tab_change", this).observe("data_keyboard_status", this)

        val manager: InRoomBannerManager? = dataCenter.get("data_in_room_banner_manager", null)
        // The subscription is tied to the widget lifecycle through autoDispose, so onUnload does
        // not unsubscribe it by hand.
        manager?.observeBanner(dataCenter.get<Room>("data_room", null)?.id)?.`as`(autoDispose())?.subscribe { result ->
            val activityPanelInfo = result.data
            // An update that carries a live scene, or arrives while canShowBanner is false,
            // returns early and leaves whatever is already shown in place instead of clearing it.
            if (activityPanelInfo.liveScene != null ||
                !canShowBanner
            ) {
                return@subscribe
            }
            showBannerInfo(activityPanelInfo.topLeft)
        }
    }

    private fun showBannerInfo(info: ActivityPanelInfo.PanelInfo?) {
        // A null panel both hides and empties the container, so the next update starts from an
        // empty state.
        if (info == null) {
            bannerContainer?.visibility = View.GONE
            bannerContainer?.removeAllViews()
            return
        }
        // A container URL takes priority; the image list is used only when the URL is null or
        // empty.
        if (info.containerUrl.isNullOrEmpty()) {
            showPictureBanner(info.bannerList)
        } else {
            showImageBanner(info.containerUrl)
        }
    }

    private fun showPictureBanner(bannerList: MutableList<BannerInfo>?) {
        if (bannerList == null) return
        // Old views are removed first, so repeated updates replace banners instead of appending
        // them; an empty list leaves the container empty at its previous visibility.
        bannerContainer?.removeAllViews()
        bannerList?.forEach { banner ->
            val bannerView = LayoutInflater.from(context)
                .inflate(R.layout.ttlive_banner_img_item, bannerContainer, false) as ImageView
            // Images load asynchronously: each view is added at its inflated size and resized only
            // when the callback delivers a bitmap.
            ServiceManager.get(ToolbarEventListener::class.java)
                .loadImage(banner.image, BannerImageCallback(bannerView))
            bannerContainer?.visibility = View.VISIBLE
            bannerContainer?.addView(bannerView)
            bannerView.setOnClickListener(BannerClickListener(banner, this))
            // A show event is tracked for each banner as its view is added, before its image has
            // loaded.
            trackBannerEvent(banner.id.toString(), "live_banner_show")
        }

    }

    private class BannerClickListener(
        private val banner: BannerInfo,
        private val widget: TopLeftActivityBannerWidget
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            LinkRouter.openBanner(widget.context, banner)
            widget.trackBannerEvent(banner.id.toString(), "live_banner_click")
            val type = widget.contentView.findViewById<TextView>(R.id.common_banner_hint_view)
            UIUtils.setViewVisibility(type, View.GONE)
        }
    }

    private class BannerImageCallback(private val view: ImageView) :
        ToolbarEventListener.ImageCallback {
        /**
         * A failed load leaves the view in the container without an image.
         */
        override fun onFailed(error: ToolbarEventListener.LoadError?) {
            return
        }

        override fun onLoaded(bitmap: Bitmap?) {
            if (bitmap == null) return
            val bmp = BitmapUtils.convert(bitmap)
            // Rejecting zero sizes here also keeps the width division below from dividing by zero.
            if (bmp == null || bmp.isRecycled || bmp.width == 0 || bmp.height == 0) return
            val height = getBannerViewHeight()
            // Width keeps the bitmap's aspect ratio at the fixed height. For example, a 300x100
            // bitmap with a 66 px height gives 66*300/100 = 198 px, using integer division.
            val width = height * bmp.width / bmp.height
            view.layoutParams.width = width
            view.layoutParams.height = height
            view.setImageBitmap(bmp)
        }
    }

    private fun showImageBanner(adUrl: String) {
        // The previous web view and its holder are released before the new holder is created, so
        // only one page is held at a time.
        bannerContainer?.removeView(webView)
        webViewRecord?.clear()
        val holder = ServiceManager.get(BrowserService::class.java)
            .createWebViewRecord(context as Activity, null)
        webView = holder.getWebView2()
        webViewRecord = holder
        // On API 19 and below the page is rendered in a software layer.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
        // A transparent background lets the page show over the room behind it.
        webView?.setBackgroundColor(0)
        webView?.layoutParams = FrameLayout.LayoutParams(
            ResourceUtils.dp2px(64f),
            ResourceUtils.dp2px(64f)
        )
        bannerContainer?.removeAllViews()
        bannerContainer?.addView(webView)
        bannerContainer?.visibility = View.VISIBLE
        webView?.setOnTouchListener(BannerTouchListener(this, adUrl))
        webViewRecord?.loadUrl(adUrl)

        // The URL is passed as banner_id because a web banner has no BannerInfo id.
        trackBannerEvent(adUrl, "live_banner_show")
    }

    private class BannerTouchListener(
        private val widget: TopLeftActivityBannerWidget,
        private val url: String
    ) :
        View.OnTouchListener {
        /**
         * The click event fires once per gesture, on ACTION_DOWN.
         * Returning false leaves the event to the WebView, so the page still receives it.
         */
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                widget.trackBannerEvent(url, "live_banner_click")
                val type =
                    widget.contentView.findViewById<TextView>(R.id.common_banner_hint_view)
                UIUtils.setViewVisibility(type, View.GONE)
            }
            return false
        }

    }

    /**
     * Only the two keyboard keys change anything: true hides the whole widget and false shows it
     * again. data_xt_landscape_tab_change is observed but matches no branch.
     */
    override fun onChanged(kvData: KVData?) {
        kvData?.let { data ->
            if (TextUtils.isEmpty(data.key)) {
                return
            }
            when (data.key) {
                "data_keyboard_status", "data_pre_show_keyboard" -> {
                    if ((data.data as Boolean?)!!) {
                        contentView.visibility = View.GONE
                    } else {
                        contentView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onMessage(message: IMessage?) {
        // Only JSON messages of type 2 are handled; every other message is ignored.
        if (message is JsonMessage && message.type == 2) {
            // The message JSON is serialized to a string and placed under data, so the page
            // receives it as text rather than as a nested object.
            val data = AppDependenciesImpl.getInstance().gson.toJson(message.json as JsonElement?)
            val jsonObject: JSONObject = JSONObject()
            jsonObject.put("type", "refresh")
            jsonObject.put("data", data)
            val logJsonObject: JSONObject = JSONObject()

            val enterFrom: String?
            val enterMethod: String?
            val eventNode =
                EventTracker.getInstance().getFilter(ReportBuilder::class.java)
            // Entry info comes from the tracker's ReportBuilder filter, with keys renamed:
            // enter_from becomes enter_from_merge and source becomes enter_method.
            if (eventNode is EventMapNode) {
                val params = eventNode.params
                val paramMap = HashMap<String?, String?>()
                if (params.containsKey("enter_from")) {
                    paramMap["enter_from_merge"] = params["enter_from"]?.toString()
                }
                if (eventNode.params.containsKey("source")) {
                    paramMap["enter_method"] = params["source"]?.toString()
                }
                // A missing key leaves null here, and org.json's put with a null value drops the
                // key, so the log then lacks that field. A filter that is not a map node yields
                // empty strings instead.
                enterFrom = paramMap["enter_from_merge"]
                enterMethod = paramMap["enter_method"]
            } else {
                enterFrom = ""
                enterMethod = ""
            }
            logJsonObject.put("enter_from_merge", enterFrom)
                .put("enter_method", enterMethod)
                .put("event_page", if (isTakeMode) "live_take_detail" else "live_detail")
                .put("room_id", room?.id?.toString() ?: "")
                .put("anchor_id", room?.ownerUserId?.toString() ?: "")
                .put("request_id", room?.requestId ?: "").put("log_pb", room?.logPb ?: "")

            jsonObject.put("log", logJsonObject)
            // Without a web banner the holder is null and the payload is dropped.
            webViewRecord?.sendEvent("H5_roomStatusChange", jsonObject)
        }

    }

    /**
     * The banner is blocked while a live scene is shown, a challenge command is set, a hotspot is
     * showing, or the room is a mic room. The mic check runs only when both the room and the
     * service are non-null.
     */
    private val canShowBanner : Boolean
        get() = !(dataCenter.get("data_live_scene_shown", false)
                || dataCenter.get("cmd_update_live_challenge", null) != null
                || dataCenter.get("cmd_update_live_hotspot_show", false)
                || room != null && ServiceManager.get(IMicRoomService::class.java) != null && ServiceManager.get(
                    IMicRoomService::class.java
                ).isMicRoom(room)
                )

    /**
     * Reverses the registrations made in onLoad and releases the web holder.
     */
    override fun onUnload() {
        messageManager?.removeMessageListener(this)
        bannerContainer?.removeView(webView)
        webViewRecord?.clear()
        dataCenter.removeObserver(this)
    }

    override fun startShowAnimation(): Animator? {
        if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_TOPIC.value) {
            // Two steps: alpha is held at 0 for 500 ms and then faded from 0 to 1 over 300 ms, so
            // the widget is fully visible after 800 ms. Returning null means no entry animation.
            val hideAnim =
                ObjectAnimator.ofFloat(contentView, "alpha", 0f, 0f).setDuration(500L)
            val showAnim =
                ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(300L)

            return AnimatorSet().apply {
                playSequentially(hideAnim, showAnim)
                // The set is started here, before it is returned.
                start()
            }
        } else {
            return null
        }
    }

    companion object {
        // Height in pixels of each picture banner
        fun getBannerViewHeight(): Int = ResourceUtils.dp2px(22f)
    }
}
