/*
 * Startup task run on a work thread at priority 6 that sets up offline handling of web resources
 * and then starts browser prefetch. OfflineWebFacade gets a GeckoOfflineHandler when the
 * ANDROID_LIVE_GECKO_SWITCH setting is on and the empty handler otherwise, together with a
 * fallback loader that passes a request string to the host platform's interceptRequest. The facade
 * is initialised before prefetch begins.
 */
package com.bytedance.android.livesdk.init

import android.webkit.WebResourceResponse
import com.bytedance.android.live.annotation.Task
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.HostPlatformInfo
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.launch.AbsTask
import com.bytedance.android.livesdk.launch.WorkThreadTask
import com.bytedance.android.livesdk.web.GeckoOfflineHandler
import com.bytedance.android.livesdk.web.OfflineHandler
import com.bytedance.android.livesdk.web.OfflineWebFacade
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@WorkThreadTask
@Task(priority = 6)
class GeckoInitTask : AbsTask() {
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 31908).isSupported) {
            return
        }
        val offlineWebFacade = OfflineWebFacade.INSTANCE
        // The switch is read once, when the task runs.
        val offlineHandler: OfflineHandler = if (LiveConfigSettingKeys.ANDROID_LIVE_GECKO_SWITCH.value)
            GeckoOfflineHandler()
        else
            OfflineHandler.EmptyOfflineHandler.INSTANCE

        val fallbackLoader: (String) -> WebResourceResponse?
        fallbackLoader = { str: String ->
            val hostPlatformInfo = ServiceManager.getService(HostPlatformInfo::class.java)
            hostPlatformInfo.interceptRequest(str)
        }
        offlineWebFacade.init(offlineHandler, fallbackLoader)
        val browserService = ServiceManager.getService(BrowserService::class.java)
        browserService.initPrefetch()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
