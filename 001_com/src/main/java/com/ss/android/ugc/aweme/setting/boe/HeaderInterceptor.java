/*
 * A network interceptor that rebuilds each outgoing request and passes it down the chain. The
 * entries of extraHeaders go in as headers ahead of the request's own, and the request keeps its
 * method and body.
 */
package com.ss.android.ugc.aweme.setting.boe;

import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HeaderInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps header name to value, and each value is cast to String when the request is built.
     */
    Map extraHeaders;

    @Override
    public SsResponse intercept(Interceptor.Chain chain) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 166115);
        if (result.isSupported) {
            return (SsResponse) result.result;
        }
        Request request = chain.request();
        // Extra headers go before the request's own headers
        List headers = new ArrayList();
        for (String name : (Set<String>) this.extraHeaders.keySet()) {
            headers.add(new Header(name, (String) this.extraHeaders.get(name)));
        }
        // The existing headers are kept, so a name set in both places is sent twice, with the
        // extra one first.
        headers.addAll(request.getHeaders());
        return chain.proceed(request.newBuilder().headers(headers).method(request.getMethod(), request.getBody()).build());
    }
}
