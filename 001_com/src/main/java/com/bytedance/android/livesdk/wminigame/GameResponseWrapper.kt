/*
 * Adapts a host NetworkCall<ResourceData> to the game side's Task2<Envelope>, which lets a request
 * built by HostNetworkAdapter be prepared and then fetched. prepare passes straight through to the
 * call. fetch runs the call and copies its result into a new Envelope.
 */
package com.bytedance.android.livesdk.wminigame

import com.bytedance.android.livehostapi.foundation.network.NetworkCall
import com.bytedance.android.livesdkapi.model.ResourceData
import com.lanrotec.wgame.model.Envelope
import com.lanrotec.wgame.model.Task2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameResponseWrapper(private val response: NetworkCall<ResourceData>) :
    Task2<Envelope> {
    override fun prepare() {
        val isSupported = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 40331
        ).isSupported
        if (isSupported) {
            return
        }
        response.prepare()
    }

    override fun fetch(): Envelope {
        val result = PatchProxy.proxy(
            arrayOf(), this, changeQuickRedirect, false, 40330
        )
        if (result.isSupported) {
            return result.result as Envelope
        }
        // Each source field is copied into the Envelope field named below it; for example, name
        // goes into title and url goes into mimeType.
        val env = response.fetch()
        val rsp = Envelope()
        rsp.data = env.data
        rsp.title = env.name
        rsp.mimeType = env.url
        rsp.type = env.text
        rsp.size = env.type
        // items is set only when the response has at least one item. For a null or empty list, the
        // Envelope keeps its default.
        if (!env.items.isNullOrEmpty()) {
            val nvp = mutableListOf<NameValuePair>()
            for (kv in env.items) {
                // Each pair is wrapped in NameValuePair so the game side can read it through
                // KeyValue.
                nvp.add(NameValuePair(kv.name, kv.value))
            }
            rsp.items = nvp
        }
        return rsp
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
