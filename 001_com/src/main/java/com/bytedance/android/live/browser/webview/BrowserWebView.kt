package com.bytedance.android.live.browser.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.live.browser.jsbridge.JsBridgeService
import com.bytedance.android.live.browser.jsbridge.state.PageStateObserver
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.web.OfflineWebFacade
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod
import com.bytedance.ies.web.client.BridgeWebViewClient
import org.json.JSONObject

/**
 * The live SDK's web view: scripts on, and a JS bridge of its own made by the bridge service, which
 * it releases when it is destroyed. It is its own holder (what BrowserService.createWebViewRecord
 * hands out).
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class BrowserWebView(activity: Activity, @JvmField var mBridgeService: JsBridgeService) : WebView(activity), WebViewHolder {

    @JvmField
    var mBrowserService: com.bytedance.android.live.browser.BrowserService? = null

    override val jsBridge: JsBridgeContext

    /** The page's states: those its url asks for ("initialProps") and those it registers later. */
    private val stateObserver = PageStateObserver()

    /** Told when a page has loaded. */
    var pageFinishedListener: BrowserService.PageFinishedListener? = null

    /** Told when a page starts and fails, besides its end (for the page's progress). */
    var pageLoadCallback: PageLoadCallback? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        isHorizontalScrollBarEnabled = false
        webViewClient = object : BridgeWebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageLoadCallback?.onPageStarted(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pageFinishedListener?.onPageFinished(this@BrowserWebView, url)
                pageLoadCallback?.onPageFinished(url)
            }

            /** With the offline setting on, a page's request may be answered from the offline files (recorded for the debug screen). */
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                if (request != null && LiveConfigSettingKeys.WEB_OFFLINE_ENABLED.value) {
                    OfflineWebFacade.shouldIntercept(request, request.requestHeaders?.get("Referer"))?.let { return it }
                }
                return super.shouldInterceptRequest(view, request)
            }

            @Deprecated("platform callback")
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                pageLoadCallback?.onPageError(errorCode, description)
            }
        }
        jsBridge = mBridgeService.createJsBridge(activity, this)
        WebViewController.from(activity).setEnabled(true).applyTo(this)
    }

    override val webView: View
        get() = this

    override fun getWebView2(): WebView = this

    override fun <P, R> registerHandler(name: String, method: AbstractTypedJsMethod<P, R>) {
        jsBridge.bridge().registerMethod(name, method)
    }

    override fun loadUrl(url: String) {
        stateObserver.observeState(url, jsBridge.bridge()) { update -> jsBridge.bridge().sendJsEvent(STATE_UPDATE_EVENT, update) }
        // the page loads through the load hook, which shows its url to the app's monitor
        WebViewLoadHook.load(this, url, null)
    }

    override fun reload() {
        super.reload()
    }

    override fun sendEvent(name: String, data: JSONObject) {
        if (!jsBridge.bridge().released) {
            jsBridge.bridge().sendJsEvent(name, data)
        }
    }

    /** Releases the bridge; the page's view stays until destroy(). */
    override fun clear() {
        jsBridge.release()
    }

    override fun destroy() {
        stateObserver.release()
        jsBridge.release()
        super.destroy()
    }

    companion object {
        /** The event that carries a page's state updates ({"updateProps": {key: value}}). */
        const val STATE_UPDATE_EVENT = "__updateStateObserve"

        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    interface PageLoadCallback {
        fun onPageStarted(url: String?)

        fun onPageFinished(url: String?)

        fun onPageError(errorCode: Int, description: String?)
    }
}
