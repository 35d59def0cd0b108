package com.bytedance.android.live.lynx.init

import android.app.Application
import android.content.Context
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.IHostAction

/**
 * Initializes the host Lynx environment once, provided an [Application] can be reached from the given context.
 */
object LynxEnvInitializer {
    @Volatile
    private var initialized = false

    @Synchronized
    fun initialize(context: Context) {
        if (initialized) return
        synchronized(this) {
            if (!initialized) {
                // Without a reachable Application this returns before setting the flag, so a later
                // call tries again.
                val application = context as? Application ?: context.applicationContext as? Application ?: return
                ServiceManager.getService(IHostAction::class.java).initLynxEnv()
                // Set only after initLynxEnv returns, so an exception there leaves the flag false
                // and the next call retries.
                initialized = true
            }
        }
    }
}
