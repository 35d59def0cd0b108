/*
 * Network interceptor that hands each request to a monitor before and after it runs. The monitor
 * can short-circuit with its own response, abort with an exception, or swap the request. One
 * holder object carries the request, state, response and exception from onRequest through proceed
 * into onResponse.
 */
package com.ss.android.ugc.aweme.lancet.network.monitor

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.client.Request
import com.bytedance.retrofit2.intercept.Interceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class TTNetMonitorInterceptor : Interceptor {
    @Throws(Exception::class)
    override fun intercept(chain: Interceptor.Chain): SsResponse<*> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(chain), this, changeQuickRedirect, false, 128866)
        if (result.isSupported) return result.result as SsResponse<*>
        val rq = chain.request()
        val requestObject = ChannelInfoInRoomWarpper(rq)
        val io = CommentConfig.monitor.onRequest(requestObject)
        if (io.state === ChannelInfo.INTERCEPT) {
            // An INTERCEPT state without a response, or an EXCEPTION state without an exception,
            // falls through to a normal proceed.
            if (io.response != null) return io.response!! as SsResponse<*>
        } else if (io.state === ChannelInfo.EXCEPTION) if (io.exception != null) throw io.exception!!

        // Proceeds with the holder's request, which the monitor may have replaced, rather than the
        // original rq.
        val res = chain.proceed(io.request!! as Request)
        io.response = res
        val io2 = CommentConfig.monitor.onResponse(io)
        if (io2.state === ChannelInfo.EXCEPTION) if (io2.exception != null) throw io2.exception!!

        return io2.response!! as SsResponse<*>
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
