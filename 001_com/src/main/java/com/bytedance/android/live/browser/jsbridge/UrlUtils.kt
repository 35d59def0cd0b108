package com.bytedance.android.live.browser.jsbridge

import android.net.Uri
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostContext

/**
 * Makes the URL of a page's request one that the live SDK sends: a path without a host goes to the
 * live server, and the app's common parameters (app id, name, version, device) that the URL does not
 * carry yet are added.
 */
object UrlUtils {

    @JvmStatic
    fun processUrl(url: String): String {
        var uri = Uri.parse(url)
        if (uri.host.isNullOrEmpty()) {
            val host = ServiceManager.getService(INetworkService::class.java)?.getHostDomain()
                ?: Uri.parse(System.getProperty("douyin.webcast.host", "http://localhost")).encodedAuthority
            val scheme = Uri.parse(System.getProperty("douyin.webcast.host", "http://localhost")).scheme ?: "http"
            uri = Uri.parse("$scheme://$host/" + url.trimStart('/'))
        }
        val builder = uri.buildUpon()
        for ((name, value) in commonParams()) {
            if (uri.getQueryParameter(name) == null) {
                builder.appendQueryParameter(name, value)
            }
        }
        return builder.build().toString()
    }

    @JvmStatic
    fun prepareUrl(url: String): String = processUrl(url)

    private fun commonParams(): Map<String, String> {
        val host = ServiceManager.getService(IHostContext::class.java) ?: return emptyMap()
        return linkedMapOf(
            "aid" to host.appId().toString(),
            "app_name" to (host.appName() ?: ""),
            "version_code" to (host.getVersionCode() ?: ""),
            "device_id" to (host.getServerDeviceId() ?: ""),
            "device_platform" to "android"
        )
    }
}
