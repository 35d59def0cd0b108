package com.bytedance.android.live.browser

import android.content.Context

/** The debug switch that forces Lynx pages on (kept in the app's preferences). */
object LynxTestSettings {
    private const val PREFS = "live_lynx_test"
    private const val KEY = "force_enable_lynx"

    @JvmStatic
    fun isForceEnabledLynx(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false)

    @JvmStatic
    fun setForceEnabledLynx(context: Context, enabled: Boolean) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, enabled).apply()
    }
}
