/*
 * Collects common request and device parameters for the wallet, opens scheme URLs through the room
 * service's action handler, and sends analytics events built from alternating key/value strings.
 * Each method first offers its call to the patch proxy with patchRedirect. When the proxy reports
 * the call as supported, its result, or nothing for the void methods, replaces the body. The
 * object keeps no other state.
 */
package com.bytedance.android.live.wallet.analytics

import android.content.Context
import android.text.TextUtils
import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.android.livehostapi.platform.HostPlatformInfo
import com.bytedance.android.livesdk.analytics.EventTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.common.applog.AppLog

object WalletReporter {
    /** The reporter as its Kotlin callers name it. */
    val instance: WalletReporter
        get() = this

    /**
     * Shared by the patch check at the start of every method, so setting it affects all calls on
     * the object.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    fun getCommonParams(): Map<String, String> {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16685)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Map<String, String>
        } else {

            // Starts from the host platform's URL parameters. A missing service gives an empty
            // mutable map, so the session id can still be added.
            val params: MutableMap<String, String> = ServiceManager.getService(HostPlatformInfo::class.java)
                ?.getParamsForUrl("https://api.example")
                ?: mutableMapOf<String, String>()

            // The session id is added only when it has non-blank text. A present id overwrites any
            // "sessionid" entry already in the map.
            val sessionId = ServiceManager.getService(IHostApp::class.java).sessionId
            if (!sessionId.isNullOrBlank()) {
                params["sessionid"] = sessionId
            }
            return params
        }
    }

    fun openSchema(url: String, context: Context?) {
        if (PatchProxy.proxy(arrayOf(url, context), this, patchRedirect, false, 16686).isSupported) {
            return
        }
        // An empty url or a null context makes the call do nothing.
        if (!TextUtils.isEmpty(url) && context != null) {
            ServiceManager.getService(RoomService2::class.java).actionHandler().handle(context, url)
        }
    }

    fun reportEvent(event: String, vararg params: String) {
        if (PatchProxy.proxy(arrayOf(event, params), this, patchRedirect, false, 16684).isSupported) {
            return
        }
        // The bundle stays null when no params are given and is reset to null below when every
        // pair was dropped, so the tracker gets null rather than an empty map.
        var bundle: HashMap<String, String>? = null
        if (params.isNotEmpty()) {
            bundle = HashMap()
            // params alternate key and value; a pair with an empty value is skipped
            for (index in params.indices step 2) {
                // A trailing key with no value is ignored: ("a", "1", "b") visits indices 0 and 2,
                // then breaks at 2 because 3 >= 3, giving {a=1}. A repeated key keeps its last
                // non-empty value.
                if (index + 1 >= params.size) {
                    break
                }
                if (!params[index + 1].isNullOrEmpty()) {
                    bundle[params[index]] = params[index + 1]
                }
            }
        }
        if (bundle != null && bundle.isEmpty()) {
            bundle = null
        }
        EventTracker.getInstance().trackEvent(event, false, bundle)
    }

    fun getDeviceParams(): Map<String, String?> {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 16687)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Map<String, String?>
        }

        val iid = AppLog.getInstallId()
        val did = AppLog.getServerDeviceId()
        // Channel is null when the host context service is absent. The map type allows null values
        // for all three keys.
        val channel = ServiceManager.getService(IHostContext::class.java)?.channel

        return mutableMapOf<String, String?>(
            "iid" to iid,
            "did" to did,
            "channel" to channel
        )
    }

}
