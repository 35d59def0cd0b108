/*
 * Builds one LiveWebView for an Activity and configures it. It also wires a JS bridge, a page
 * client and a chrome client around the view, so callers can load pages, register bridge handlers
 * and send events. Construction order matters: injection fills the two services, the view is then
 * configured, and only then is the bridge created from the view and both clients. The bridge is
 * afterwards handed back to the chrome client and to the page client's url handler. Each resource
 * request passes the network monitor, then the offline cache when enabled, then the resource
 * loader. Navigations with non-web schemes go to the room action handler.
 */
package com.bytedance.android.live.browser.webview

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import com.bytedance.android.live.browser.BrowserComponent
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.android.live.browser.JsEventSender
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.live.browser.webview.script.ImageUrlChecker
import com.bytedance.android.live.browser.webview.view.LiveWebView
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.HostPlatformInfo
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.web.OfflineWebFacade
import com.bytedance.android.monitor.webview.WebViewMonitorHelper
import com.bytedance.ies.web.bridge.AbstractTypedJsMethod
import com.bytedance.ies.web.client.BridgeWebViewClient
import com.ss.android.ugc.aweme.lancet.GeolocationMonitor
import com.ss.android.ugc.aweme.lancet.network.monitor.InterceptAction
import com.ss.android.ugc.aweme.lancet.network.monitor.WebRequestContext
import com.ss.android.ugc.aweme.lancet.network.monitor.WebRequestMonitor
import javax.inject.Inject

/**
 * browser 库对外暴露的 [WebViewHolder] 实现，管理 WebView 实例，WebViewClient, JSBridge 等。
 *
 */
class WebViewController2(
        activity: Activity,
        pageListener: BrowserService.PageLoadListener?
) : WebViewHolder {

    /**
     * Both clients are created before init so they can be passed to createJsBridge; their
     * bridge-dependent fields are filled in only after the bridge exists.
     */
    private val webViewClient = WebClient(pageListener)
    private val chromeClient = ChromeClient()
    private val webView: LiveWebView
    private val jsBridgeManager: JsBridgeContext

    @Inject
    lateinit var h5Service: BrowserComponent

    @Inject
    lateinit var jsBridgeService: JsEventSender

    init {
        // Must run first, because h5Service and jsBridgeService are lateinit and are read further
        // down in this block.
        BrowserServiceImpl.instance().component().inject(this)

        // The start mark brackets only the LiveWebView construction, which is reported under the
        // Activity's class name.
        WebViewPerfReporter.markInitStart()
        webView = LiveWebView(activity)
        WebViewPerfReporter.reportInit(activity.javaClass.name)

        webView.isHorizontalScrollBarEnabled = false
        webView.isVerticalScrollBarEnabled = false

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val settings = webView.settings
            // Compatibility mode lets an https page load some http subresources instead of
            // blocking every mixed request.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        h5Service.webViewConfigurator().configure(webView)

        // The chrome client's jsBridgeManager stays null until the next line, so geolocation
        // callbacks arriving before then are skipped by the null-safe calls.
        jsBridgeManager = jsBridgeService.createJsBridge(activity, webView, webViewClient, chromeClient)
        chromeClient.jsBridgeManager = jsBridgeManager
        // Becomes null when the bridge has no environment.
        webViewClient.urlHandler = jsBridgeManager.environment()?.urlHandler
        WebViewController.from(activity).setEnabled(true).applyTo(webView)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (WebViewKeys.WEB_VIEW_DEBUGGING.value) {
                // This switch is process-wide, and here it is only ever turned on.
                WebView.setWebContentsDebuggingEnabled(true)
            }
        }
    }

    override fun getWebView2(): WebView {
        return webView
    }

    override fun loadUrl(url: String) {
        val uri = Uri.parse(url)
        val host = uri.host
        var headers: Map<String, String>? = null
        if (host != null) {
            // Example: with safe host "example.com", both "example.com" and "m.example.com" match,
            // but "badexample.com" does not, because the suffix must include the dot. Only
            // matching hosts get the platform headers; all others load with null headers.
            if (jsBridgeService.safeHosts().any {
                        // 完全匹配或是域名后缀匹配
                        host == it || host.endsWith(".$it")
                    }) {
                val platformInfo = ServiceManager.getService(HostPlatformInfo::class.java)
                headers = platformInfo.getHeaders(url)
            }
        }
        // Loading goes through ImageUrlChecker instead of calling webView.loadUrl directly.
        ImageUrlChecker.loadUrl(url, webView, headers)
    }

    override fun <P, R> registerHandler(name: String, method: AbstractTypedJsMethod<P, R>) {
        getJsBridge().bridge().registerMethod(name, method)
    }

    override fun <T> sendEvent(eventName: String, value: T) {
        // After clear() has released the bridge, events are dropped instead of being sent.
        if (!getJsBridge().bridge().released) {
            getJsBridge().bridge().sendJsEvent(eventName, value)
        }
    }

    override fun getView(): View {
        return webView
    }

    override fun getJsBridge(): JsBridgeContext {
        return jsBridgeManager
    }

    override fun clear() {
        getJsBridge().release()
    }

    override fun reload() {
        webView.reload()
    }

    inner class WebClient(private val pageListener: BrowserService.PageLoadListener?) : BridgeWebViewClient() {

        override fun onPageFinished(webView: WebView?, url: String) {
            super.onPageFinished(webView, url)

            // The base class still sees a null view, but the listener is only given a non-null
            // one.
            if (webView == null) return
            pageListener?.onPageFinished(webView, url)
        }

        override fun onPageStarted(webView: WebView?, url: String?, bitmap: Bitmap?) {
            super.onPageStarted(webView, url, bitmap)

            WebViewMonitorHelper.getInstance().onPageStarted(webView, url, bitmap)
        }

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            // 网络监控逻辑
            val context = WebRequestMonitor.INSTANCE.process(WebRequestContext(url, null, view, null, null, InterceptAction.CONTINUE))
            if (context.action === InterceptAction.INTERCEPT) {
                if (context.response != null) {
                    return context.response as WebResourceResponse?
                }
            } else if (context.action === InterceptAction.EXCEPTION) {
                if (context.throwable != null) {
                    // The throwable is rethrown out of the WebView callback.
                    throw context.throwable
                }
            }

            // From here on, the request and url are read from the context the monitor returned,
            // not from the method arguments.
            val request = context.request
            val refer = context.url as String?

            if (!TextUtils.isEmpty(refer) && LiveConfigSettingKeys.WEB_OFFLINE_ENABLED.value) {
                val response = OfflineWebFacade.shouldIntercept(request, refer)
                if (response != null) return response
            }
            val response = h5Service.resourceLoader()
                    .shouldIntercept(refer, request)
            return response ?: super.shouldInterceptRequest(request, refer)
        }

        override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
            // The bridge client gets the first chance, so bridge URLs are consumed before any
            // scheme checks.
            if (super.shouldOverrideUrlLoading(webView, url)) {
                return true
            }
            try {
                val uri = Uri.parse(url)
                val scheme = uri.scheme?.toLowerCase() ?: ""
                if (TextUtils.isEmpty(scheme)) {
                    return false
                }
                if ("about" == scheme) {
                    return false
                }
                if ("http" == scheme) {
                    return false
                }
                if ("https" == scheme) {
                    return false
                }
                val service = ServiceManager.getService(RoomService2::class.java)
                // A null webView throws here, and the catch below turns that into false.
                return service.actionHandler().handle(webView!!.context, url)
            } catch (e: Exception) {
                // ignore
            }
            return false
        }
    }

    /**
     * Nested rather than inner, so it holds no outer reference; the bridge reaches it only through
     * jsBridgeManager.
     */
    class ChromeClient : WebChromeClient() {
        internal var jsBridgeManager: JsBridgeContext? = null

        /**
         * Left empty, so requests to show full-screen custom views are ignored.
         */
        override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {}

        override fun onGeolocationPermissionsHidePrompt() {
            jsBridgeManager?.hideGeolocationPrompt()
        }

        override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
            GeolocationMonitor.onPermissionRequest(origin)
            // The request is recorded before the bridge decides how to prompt, and it is recorded
            // even when the bridge is not yet set.
            jsBridgeManager?.showGeolocationPrompt(origin, callback)
        }

        override fun onProgressChanged(webView: WebView?, newProgress: Int) {
            super.onProgressChanged(webView, newProgress)

            WebViewMonitorHelper.getInstance().onProgressChanged(webView, newProgress)
        }

        /**
         * Console messages are dropped.
         */
        override fun onConsoleMessage(message: String?, lineNumber: Int, sourceId: String?) {
            // do nothing
        }
    }
}
