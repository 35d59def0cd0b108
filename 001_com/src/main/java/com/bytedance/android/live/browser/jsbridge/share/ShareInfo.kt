package com.bytedance.android.live.browser.jsbridge.share

/** What a page shares: its title, description, picture and link. */
data class ShareInfo(val title: String?, val desc: String?, val image: String?, val url: String?)
