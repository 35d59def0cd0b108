package com.bytedance.android.live.browser

/** What the browser's component hands the page methods: a local file's path turned into a url that a page loads. */
interface BrowserComponent {
    fun getPathConverter(): PathConverter

    fun interface PathConverter {
        fun toUrl(path: String): String
    }
}
