package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.BrowserService

/** The base of a page method that works through the browser service, which the browser component fills in. */
abstract class WebContainerMethod {
    @JvmField
    var mService: BrowserService? = null
}
