/*
 * RxJava map step for JsHttpRequestMethod: it keeps a request's url, query params, headers and
 * body data, and when applied it takes the incoming String as the HTTP method and returns the
 * parsed JSON response from sendRequest.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class JsHttpRequestMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;

    private final String url;
    private final JSONObject headers;
    private final JSONObject params;
    private final JSONObject data;

    /**
     * Takes params before headers, the reverse of JsBase64RequestMapper; apply passes them on in
     * the params-then-headers order that sendRequest expects.
     */
    JsHttpRequestMapper(String url, JSONObject params, JSONObject headers, JSONObject data) {
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.data = data;
    }

    @Override
    public Object apply(Object o) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 32038);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return JsHttpRequestMethod.sendRequest(this.url, this.params, this.headers, this.data, (String) o);
    }
}
