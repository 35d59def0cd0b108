/*
 * Process-wide settings for the beauty SDK. They hold an optional application context, public
 * download and local-model switches, and private initialized and failed flags exposed only through
 * getters.
 */
package com.ss.android.ugc.aweme.tools.beautydepencd.settings

import android.content.Context

object BeautySdkConfig {

    @JvmStatic
    private var initialized = false

    @JvmStatic
    private var failed = false

    @JvmStatic
    private var appContext: Context? = null

    @JvmField
    var allowDownload = true

    @JvmField
    var useLocalModel = false

    @JvmStatic
    private var useDefaultStyle = true

    @JvmStatic
    fun setAppContext(context: Context?) {
        // Stores the context as given, null included, and replaces any context set earlier.
        appContext = context
    }

    @JvmStatic
    fun isInitialized() = initialized

    @JvmStatic
    fun isFailed() = failed
}
