package com.bytedance.android.live.browser.jsbridge.event

/** Posted on the live EventBus when a native step that a page waits for ends: whether it succeeded. */
class ResultEvent(@JvmField val success: Boolean)
