package com.bytedance.android.live.browser.webview

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.ies.g.b.s
import com.bytedance.ies.g.b.t
import org.json.JSONObject

/**
 * The JS bridge of one page: its methods (by name), the values its host put for it, and the events
 * sent to it, which go to the page's script until the bridge is released.
 */
class WebBridgeHost(private val activity: Activity, val webView: WebView) : JsBridgeContext, t {

    @JvmField
    var mJsBridgeService: com.bytedance.android.live.browser.jsbridge.JsBridgeService? = null

    private val values = HashMap<String, Any?>()

    private val mainThread = Handler(Looper.getMainLooper())

    private val bridge = s { event, data -> dispatchToPage(event, data) }

    override fun bridge(): s = bridge

    override fun bridgeHost(): t = this

    override fun activity(): Activity = activity

    override val webview: WebView
        get() = webView

    override fun <T> put(key: String, value: T) {
        synchronized(values) { values[key] = value }
    }

    /** A value that the page's host put, or null. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String): T? = synchronized(values) { values[key] as T? }

    override fun release() {
        if (!bridge.released) {
            bridge.released = true
            bridge.destroy()
        }
    }

    /** The page learns its location only where the app holds the location permission. */
    override fun requestGeolocation(origin: String, callback: GeolocationPermissions.Callback) {
        val granted = activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        callback.invoke(origin, granted, false)
    }

    override fun reset() {
        synchronized(values) { values.clear() }
    }

    private fun dispatchToPage(event: String, data: Any?) {
        val message = JSONObject()
            .put("__msg_type", "event")
            .put("__event_id", event)
            .put("__params", data ?: JSONObject.NULL)
        // on the main thread, whether or not the page's view is in a window yet
        mainThread.post {
            if (bridge.released) return@post
            webView.evaluateJavascript("window.JSBridge && JSBridge._handleMessageFromApp($message)", null)
        }
    }
}
