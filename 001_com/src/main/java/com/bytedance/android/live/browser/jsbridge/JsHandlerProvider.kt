package com.bytedance.android.live.browser.jsbridge

import com.bytedance.ies.g.a.d_2
import com.bytedance.ies.g.b.d
import com.bytedance.ies.g.b.e

/**
 * Each hook returns an empty map unless overridden, so subclasses supply only the kinds they need.
 */
abstract class JsHandlerProvider {

    open fun jsHandlers(manager: JsBridgeContext): Map<String, d.b> {
        return emptyMap()
    }

    open fun jsMethods(manager: JsBridgeContext): Map<String, e<*, *>> {
        return emptyMap()
    }

    open fun scorePairs(manager: JsBridgeContext): Map<String, d_2> {
        return emptyMap()
    }

}
