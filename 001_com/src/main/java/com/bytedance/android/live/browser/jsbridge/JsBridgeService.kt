package com.bytedance.android.live.browser.jsbridge

import android.app.Activity
import android.webkit.WebView
import com.bytedance.android.live.browser.JsEventSender
import io.reactivex.Observable
import org.json.JSONObject

/**
 * The JS bridges of the live SDK's pages: each web view gets one with every registered method, and
 * native code sends events to all open pages at once (sendEvent is sendEventToAll).
 */
interface JsBridgeService : JsEventSender {

    /** A bridge for the page of [webView], holding the methods of every registered provider. */
    fun createJsBridge(activity: Activity, webView: WebView): JsBridgeContext

    /** Methods that bridges made from now on also hold, until the returned stream is disposed. */
    fun registerProvider(provider: NewMethodProvider): Observable<Unit>

    /** Sends the event to every page whose bridge is not released yet. */
    fun sendEventToAll(name: String, data: JSONObject?)
}
