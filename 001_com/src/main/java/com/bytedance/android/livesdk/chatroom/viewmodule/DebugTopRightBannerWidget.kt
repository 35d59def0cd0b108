/*
 * Shows a web page inside the room's banner container and keeps it informed of room events. onLoad
 * reads the room and take mode, registers for banner and anchor-task messages, subscribes to
 * banner responses and observes keyboard and PK state. Each banner response goes to loadBanner,
 * which creates the WebView record once, attaches its view and loads the debug banner URL. When
 * the page finishes, PageFinishedCallback pushes three init events built from the latest panel
 * info. After that, onMessage and onChanged forward messages and PK changes through the same
 * record, and onUnload detaches the listener, view and record and ends the show animation.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.webview.WebViewHolder
import com.bytedance.android.live.core.utils.DataCenterHelper
import com.bytedance.android.live.core.utils.GsonUtils
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.setLayoutMarginBottom
import com.bytedance.android.live.core.utils.setLayoutMarginLeft
import com.bytedance.android.live.core.utils.setLayoutMarginRight
import com.bytedance.android.live.core.utils.setLayoutMarginTop
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.banner.InRoomBannerManager
import com.bytedance.android.livesdk.chatroom.event.PkStateChangeEvent
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.analytics.node.EventMapNode
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdk.message.model.AnchorTaskMessage
import com.bytedance.android.livesdk.message.model.JsonMessage
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.functions.Consumer
import org.json.JSONObject

class DebugTopRightBannerWidget : LiveRecyclableWidget(), Observer<KVData>,
    OnMessageListener {

    /**
     * Looked up in onInit, so it must not be read before onInit has run.
     */
    internal lateinit var staticContainer: LinearLayout
    internal lateinit var mAnimateView : ImageView
    /**
     * Assigned in onLoad, falling back to a new Room when the data center has none. onMessage and
     * the banner subscriber read it, so they depend on onLoad running first.
     */
    internal lateinit var room: Room
    private var messageManager: IMessageManager? = null
    private var webView: WebView? = null
    /**
     * Not private because PageFinishedCallback reads it. It is null before the first banner and
     * after onUnload, and then every sendEvent call is skipped.
     */
    var webViewRecord: WebViewHolder? = null
    private var liveTakeMode: Boolean = false
    private var animatorSet: AnimatorSet? = null
    /**
     * Holds the last non-null panel info given to loadBanner. The page-finished callback prefers
     * it over the panel info captured when the record was created.
     */
    private var latestPanelInfo: ActivityPanelInfo? = null

    override fun getLayoutId(): Int {
        // Take mode in either video or audio picks the audio banner layout. Every other case,
        // including a null data center, picks the standard one.
        return if (isVideoTakeMode(dataCenter) || isAudioTakeMode(dataCenter)) {
            R.layout.ttlive_in_room_banner_audio
        } else {
            R.layout.ttlive_in_room_banner
        }
    }

    private fun isVideoTakeMode(dataCenter: DataCenter?): Boolean {
        if (dataCenter == null) return false
        val takeMode = DataCenterHelper.of(dataCenter).isTakeMode
        // A missing live mode counts as VIDEO, so a take-mode room without the key is treated as
        // video take mode.
        val liveMode = dataCenter.get("data_live_mode", LiveMode.VIDEO)
        return takeMode && liveMode == LiveMode.VIDEO
    }

    private fun isAudioTakeMode(dataCenter: DataCenter?): Boolean {
        if (dataCenter == null) return false
        val takeMode = DataCenterHelper.of(dataCenter).isTakeMode
        val liveMode = dataCenter.get("data_live_mode", LiveMode.VIDEO)
        return takeMode && liveMode == LiveMode.AUDIO
    }

    override fun onInit(os: Array<Any>) {
        staticContainer = contentView.findViewById(R.id.static_container)
        mAnimateView = contentView.findViewById(R.id.iv_animation)
    }

    override fun onLoad(os: Array<Any?>) {
        room = dataCenter.get("data_room", Room())
        liveTakeMode = DataCenterHelper.of(dataCenter).isTakeMode
        // One listener serves both message types. onMessage tells them apart by message class, not
        // by type number.
        messageManager = dataCenter.get<IMessageManager>("data_message_manager", null)?.apply {
            addMessageListener(MessageType.IN_ROOM_BANNER_MESSAGE.intType, this@DebugTopRightBannerWidget)
            addMessageListener(MessageType.ANCHOR_TASK_MESSAGE.intType, this@DebugTopRightBannerWidget)
        }
        (dataCenter.get<InRoomBannerManager>("data_in_room_banner_manager", null))?.observeBanner(
            DataCenterHelper.of(dataCenter).room?.id
        )?.`as`(autoDispose<InRoomBannerManager.BannerResponse>())?.subscribe(object :
            Consumer<InRoomBannerManager.BannerResponse> {
            override fun accept(t: InRoomBannerManager.BannerResponse) {
                val panelInfo = t.data

                // For video-stream rooms both views are hidden first. loadBanner then makes
                // staticContainer visible again when the response carries panel info, so only the
                // animation view stays hidden. With null data, both stay hidden.
                if (room.getStreamType() == LiveMode.VIDEO) {
                    mAnimateView.visibility = View.GONE
                    staticContainer.visibility = View.GONE
                }
                loadBanner(panelInfo)
            }
        })

        // Both keys are delivered to onChanged, which switches on the key.
        dataCenter.observeForever("data_keyboard_status_douyin", this)
        dataCenter.observeForever("cmd_pk_state_change", this)
    }

    fun loadBanner(panelInfo: ActivityPanelInfo?) {
        // Null panel info leaves the current page, record and latestPanelInfo untouched.
        if (panelInfo == null) return
        latestPanelInfo = panelInfo

        // The record is created only once; later calls reuse the same WebView and callback until
        // onUnload clears the record, and the callback reads the latest panelInfo.
        if (webViewRecord == null) {
            val browserService = ServiceManager.getService(BrowserService::class.java);
            webViewRecord = browserService.createWebViewRecord((context as Activity),
                PageFinishedCallback(this, panelInfo))
            webView = webViewRecord?.getWebView2()
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView?.apply {
            setBackgroundColor(Color.TRANSPARENT)
            layoutParams = if (LiveConfigSettingKeys.LIVE_TASK_BANNER_DISABLE_NEW_STYLE.value)
                FrameLayout.LayoutParams(ResourceUtils.dp2px(1f),
                    ResourceUtils.dp2px(1f))
            else
                FrameLayout.LayoutParams(ResourceUtils.dp2px(1f),
                    ResourceUtils.dp2px(1f))
        }
        // Clearing the container before adding keeps exactly one WebView child when loadBanner
        // runs again with the reused view.
        staticContainer.removeAllViews()
        webView?.let { staticContainer.addView(it) }

        staticContainer.visibility = View.VISIBLE
        staticContainer.setLayoutMarginLeft(-10)
        staticContainer.setLayoutMarginTop(0)
        staticContainer.setLayoutMarginRight(0)
        staticContainer.setLayoutMarginBottom(0)

        // The URL is loaded on every call, even when the record was reused, so each banner
        // response loads the page again.
        webViewRecord?.loadUrl(LiveConfigSettingKeys.LIVE_DEBUG_BANNER_URL.value)
    }

    override fun onMessage(message: IMessage) {
        if (message is JsonMessage) {
            // The message JSON is turned back into a string with the app's Gson, so the page
            // receives "data" as a string value, not as a nested object.
            val jsonObject = AppDependenciesImpl.getInstance().gson.toJson(message.json as com.google.gson.JsonElement?)
            val jsonData = JSONObject()

            jsonData.put("type", "refresh")
            jsonData.put("data", jsonObject)

            val jsonParams = JSONObject();
            val eventNode = EventTracker.getInstance().getFilter(ReportBuilder::class.java)
            // With an EventMapNode filter, enter_from is copied as enter_from_merge and source as
            // enter_method, and missing keys give null. For example, paramMap {enter_from: "feed"}
            // gives from "feed" and enterMethod null. With any other filter, enterMethod is an
            // empty string and from keeps its initial value. org.json drops keys whose value is
            // put as null.
            var from: String? = ""
            val enterMethod: String?
            if (eventNode is EventMapNode) {
                val map = HashMap<String, String?>()
                if (eventNode.paramMap.containsKey("enter_from")) {
                    map["enter_from_merge"] = eventNode.paramMap["enter_from"]
                }
                if (eventNode.paramMap.containsKey("source")) {
                    map["enter_method"] = eventNode.paramMap["source"]
                }
                from = map["enter_from_merge"]
                enterMethod = map["enter_method"]
            } else {
                enterMethod = ""
            }
            jsonParams.put("enter_from_merge", from)
            jsonParams.put("enter_method", enterMethod)
            jsonParams.put("event_page", if(liveTakeMode) "live_take_detail" else "live_detail")
            jsonParams.put("room_id", room.id.toString())
            jsonParams.put("anchor_id", room.ownerUserId.toString())
            jsonParams.put("request_id", room.requestId)
            jsonParams.put("log_pb", room.log_pb)

            // The position sent is the message's own type value, in the same event name the init
            // events use.
            jsonData.put("position", message.type)
            jsonData.put("log", jsonParams)
            webViewRecord?.sendEvent("H5_roomStatusChange", jsonData)
        } else if (message is AnchorTaskMessage) {
            val param = HashMap<String, Any?>()
            param["action"] = message.action
            param["task_records"] = message.taskRecords

            // The map is serialized by Gson and parsed back so that sendEvent receives a
            // JSONObject.
            val jsonData =  AppDependenciesImpl.getInstance().gson.toJson(param).toString()
            webViewRecord?.sendEvent("H5_refreshTaskInfo", JSONObject(jsonData))
        }
    }

    override fun onChanged(t: KVData?) {
        // Changes that arrive while the view is not valid are ignored.
        if (isViewValid) {
            if (t == null) {
                return
            }
            when (t.key) {
                "data_keyboard_status_douyin" -> {
                    // A true keyboard status hides the whole container. False or null shows it.
                    UIUtils.setViewVisibility(
                        containerView,
                        if ((t.data as Boolean?) == true) View.GONE else View.VISIBLE
                    )
                }
                "cmd_pk_state_change" -> {
                    val param = JSONObject()
                    val pkState = t.data as PkStateChangeEvent?
                    if (pkState?.state == 0) {
                        param.put("is_pk", 1)
                        webViewRecord?.sendEvent("H5_PKStatusChange", param)
                    } else if (pkState?.state == 1) {
                        param.put("is_pk", 0)
                        webViewRecord?.sendEvent("H5_PKStatusChange", param)
                    }
                }
            }
        }
    }

    override fun onUnload() {
        // Unregisters this widget so that no later message reaches a cleared record.
        messageManager?.removeMessageListener(this)

        // The view is detached before the record is cleared. Setting the record to null makes the
        // next loadBanner create a new record and WebView.
        staticContainer.removeView(webView)
        webViewRecord?.clear()
        webViewRecord = null
        // Listeners are removed first so that ending the set does not notify them.
        animatorSet?.run {
            removeAllListeners()
            end()
        }
    }

    override fun startShowAnimation(): Animator {
        // Alpha stays at 0 for 500 ms and then fades to 1 over 300 ms, so the content appears
        // after 800 ms. The set is stored so that onUnload can end it.
        val keepVisible = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 0f).setDuration(500)
        val showAnim = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(300)
        val animatorSet = AnimatorSet()
        this.animatorSet = animatorSet
        animatorSet.playSequentially(keepVisible, showAnim);
        animatorSet.start()
        return animatorSet
    }

    // Sends the initial banner lists to the page once it has finished loading.
    class PageFinishedCallback(private val widget: DebugTopRightBannerWidget,
        private val panelInfo: ActivityPanelInfo?): BrowserService.PageFinishedListener {
        override fun onPageFinished(view: WebView, url: String) {
            // The panel info captured at creation is used only when loadBanner has never stored
            // one.
            val panelInfo = widget.latestPanelInfo ?: panelInfo
            val topRightJson = JSONObject()
            val activityJson = JSONObject()
            val bottomRightJson = JSONObject()
            topRightJson.put("type", "init")
            // Positions 2, 5 and 1 tag the top-right, activity top-right and bottom-right lists.
            topRightJson.put("position", 2)
            topRightJson.put("data", GsonUtils.toJson2(panelInfo?.topRight?.bannerList))
            activityJson.put("type", "init")
            activityJson.put("position", 5)
            activityJson.put("data", GsonUtils.toJson2(panelInfo?.activityTopRight?.bannerList))
            bottomRightJson.put("type", "init")
            bottomRightJson.put("position", 1)
            bottomRightJson.put("data", GsonUtils.toJson2(panelInfo?.bottomRight?.bannerList))
            // Sent in the order top-right, activity, bottom-right. If onUnload has already cleared
            // the record, none of them are sent.
            widget.webViewRecord?.sendEvent("H5_roomStatusChange", topRightJson)
            widget.webViewRecord?.sendEvent("H5_roomStatusChange", activityJson)
            widget.webViewRecord?.sendEvent("H5_roomStatusChange", bottomRightJson)
        }
    }

}
