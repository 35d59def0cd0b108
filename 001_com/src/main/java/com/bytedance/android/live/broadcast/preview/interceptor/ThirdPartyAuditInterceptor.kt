/*
 * Sends certain third-party broadcasts to a full-screen web page instead of continuing the chain.
 * intercept reads room type, stream URL and audit status from liveViewModel. When the type is
 * THIRD_PARTY, the status exceeds 1 and the URL is non-empty, it posts message 10, logs the click
 * with the status and opens the URL, then stops.
 */
package com.bytedance.android.live.broadcast.preview.interceptor

import android.text.TextUtils
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.Interceptor
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ThirdPartyAuditInterceptor : Interceptor {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var liveViewModel: StartLiveViewModel? = null

    override fun intercept(chain: Interceptor.Chain) {
        if (PatchProxy.proxy(arrayOf(chain), this, changeQuickRedirect, false, 3786).isSupported) {
            return
        }
        val liveType = liveViewModel?.roomType?.value
        // Missing stream data gives an empty URL and status 0, either of which fails the check
        // below, so the chain proceeds.
        val webcastKit = liveViewModel?.streamType?.value?.url ?: ""
        val auditStatus = liveViewModel?.streamType?.value?.auditStatus ?: 0L
        // For example, status 2 with a URL opens the page, while status 1 or 0 proceeds.
        if (liveType == LiveMode.THIRD_PARTY && auditStatus > 1L && !TextUtils.isEmpty(webcastKit)) {
            liveViewModel?.messageLiveData?.postValue(StartLiveViewModel.obtainMessage(10, null))
            EventTracker.getInstance().sendLog("livesdk_pc_live_application_click", mapOf("obs_audit_status" to auditStatus.toString()))
            ServiceManager.getService(BrowserService::class.java).buildFullScreenWebPage(chain.request().context,
                    webcastKit).show()
            return
        }
        chain.proceed()
    }
}
