package com.bytedance.android.live.browser.jsbridge

import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

/**
 * Native methods that a page may call, by the name it calls them; asked once for each new bridge, so
 * every page gets method objects of its own.
 */
fun interface NewMethodProvider {
    fun provideMethods(context: JsBridgeContext): Map<String, AbstractJsMethod<*, *>>
}
