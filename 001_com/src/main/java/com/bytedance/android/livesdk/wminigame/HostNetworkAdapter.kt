/*
 * Implements the game side's PageLoader using the host's IHostNetwork. open converts the given
 * KeyValue headers into NetworkParams, builds a GET call through the host and returns that call
 * wrapped in GameResponseWrapper.
 */
package com.bytedance.android.livesdk.wminigame

import com.bytedance.android.live.base.model.NetworkParam
import com.bytedance.android.livehostapi.foundation.IHostNetwork
import com.lanrotec.wgame.PageLoader
import com.lanrotec.wgame.model.Envelope
import com.lanrotec.wgame.model.KeyValue
import com.lanrotec.wgame.model.Task2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HostNetworkAdapter(private val hostNetwork: IHostNetwork) :
    PageLoader {
    override fun open(url: String?, headers: List<KeyValue>?): Task2<Envelope> {
        val result = PatchProxy.proxy(
            arrayOf(url, headers), this, changeQuickRedirect, false, 40324
        )
        if (result.isSupported) {
            return result.result as Task2<Envelope>
        }
        // Null or empty headers produce an empty list, so the host call always receives a non-null
        // header list.
        val castHeaders = mutableListOf<NetworkParam>()
        if (!headers.isNullOrEmpty()) {
            for (h in headers) {
                castHeaders.add(NetworkParam(h.key, h.value))
            }
        }
        val rsp = hostNetwork.get(url, castHeaders)
        // open never reads the response itself. The wrapper's prepare and fetch drive the request
        // later.
        return GameResponseWrapper(rsp)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
