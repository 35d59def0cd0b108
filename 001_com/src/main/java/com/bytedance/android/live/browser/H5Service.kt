package com.bytedance.android.live.browser

/** The web pages' side of the browser, made by the browser component over its [BrowserService]. */
class H5Service(val browserService: BrowserService)
