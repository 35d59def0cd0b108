package com.bytedance.android.live.browser

/** The browser's Lynx side: its engine's version and opening a Lynx page from a page's call. */
interface BrowserService2 {
    val version: String

    fun openLynx(extra: String)
}
