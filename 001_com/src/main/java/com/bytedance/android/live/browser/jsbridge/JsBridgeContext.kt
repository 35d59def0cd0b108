package com.bytedance.android.live.browser.jsbridge

import android.app.Activity
import android.content.Context
import android.webkit.GeolocationPermissions
import com.bytedance.ies.g.b.s
import com.bytedance.ies.g.b.t

interface JsBridgeContext {

    fun bridge(): s

    fun bridgeHost(): t

    fun activity(): Activity

    /** The page's web view, where it has one. */
    val webview: android.webkit.WebView?
        get() = null

    /** The page's Android context: its activity. */
    fun getContext(): Context = activity()

    /**
     * The type parameter is inferred per call, so nothing ties a key to one value type.
     */
    fun <T> put(key: String, value: T)

    fun release()

    fun requestGeolocation(origin: String, callback: GeolocationPermissions.Callback)

    fun reset()

}
