/*
 * Supplies the host's IHostLiveAd service as a callable object, so callers can write
 * HostLiveAdProvider() to look it up.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

object HostLiveAdProvider : () -> IHostLiveAd? {
    override operator fun invoke(): IHostLiveAd? {
        // A supported PatchProxy result is returned instead of the lookup; otherwise
        // ServiceManager is asked for the service on every call.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 25812)
        if (result.isSupported) {
            return result.result as IHostLiveAd?
        }
        return ServiceManager.getService(IHostLiveAd::class.java)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
