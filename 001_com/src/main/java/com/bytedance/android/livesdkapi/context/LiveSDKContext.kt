package com.bytedance.android.livesdkapi.context

import com.bytedance.android.livesdkapi.LinkRouterLocator

/** What the live SDK's views ask of its global state. */
object LiveSDKContext {
    /** Whether the live SDK has started: its live service is registered, so its global handlers run. */
    @JvmStatic
    val liveGlobalHandlerAvailable: Boolean
        get() = LinkRouterLocator.getLiveService() != null
}
