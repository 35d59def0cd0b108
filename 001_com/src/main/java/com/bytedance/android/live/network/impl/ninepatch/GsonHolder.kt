/*
 * Builds the Gson from GsonInitializer once, on first access, and then reuses it.
 */
package com.bytedance.android.live.network.impl.ninepatch

import com.google.gson.Gson

object GsonHolder {
    private val gsonLazy by lazy {
        GsonInitializer()
    }

    val gson: Gson
        get() = gsonLazy
}
