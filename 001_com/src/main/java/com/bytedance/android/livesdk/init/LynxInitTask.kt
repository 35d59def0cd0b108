/*
 * Startup task run on the main thread at priority 10 that asks the browser service to set up its
 * environment, passing the Context from the host context service.
 */
package com.bytedance.android.livesdk.init

import com.bytedance.android.live.annotation.Task
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livesdk.launch.AbsTask
import com.bytedance.android.livesdk.launch.MainThreadTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@MainThreadTask
@Task(priority = 10)
class LynxInitTask : AbsTask() {
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31912).isSupported) {
            return
        }
        // Both services are fetched from ServiceManager when the task runs, not stored on the
        // task.
        val browserService = ServiceManager.getService(BrowserService::class.java)
        val context = ServiceManager.getService(IHostContext::class.java).context()
        browserService.tryInitEnvIfNeeded(context)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
