package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.jsbridge.JsBridgeService

/** The base of a page method that works through the bridge service, which the browser component fills in. */
abstract class BridgeServiceMethod {
    @JvmField
    var mJsBridgeService: JsBridgeService? = null
}
