/*
 * Passes each request down the chain untouched and returns its response, unless a registered patch
 * supplies the result instead.
 */
package com.ss.android.ugc.aweme.feed.api

import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.intercept.Interceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DetectInterceptor : Interceptor {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun intercept(chain: Interceptor.Chain?): SsResponse<*>? {
        val result = PatchProxy.proxy(arrayOf(chain), this, patchRedirect, false, 100153)
        if (result.isSupported) {
            return result.result as SsResponse<*>?
        }
        // A null chain gives a null response rather than an exception.
        return chain?.proceed(chain.request())
    }
}
