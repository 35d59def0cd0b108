/*
 * Describes a web container that is also a JsBridgeHandler. It exposes its bridge context and web
 * view, registers typed JS methods by name, and loads a URL, reloads or clears its content.
 */
package com.bytedance.android.live.hybrid

import android.view.View
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.live.browser.jsbridge.JsBridgeHandler
import com.bytedance.ies.jsbridge.method.AbstractTypedJsMethod

interface LiveWebHost : JsBridgeHandler {
    public abstract val jsBridge: JsBridgeContext

    public abstract val webView: View

    fun <P, R> registerHandler(name: String, method: AbstractTypedJsMethod<P, R>)

    fun loadUrl(url: String)

    fun clear()

    fun reload()
}
