/*
 * RxJava map step that takes the incoming item as the HTTP method. It combines that method with
 * the url, headers, query params and body data captured at construction. It hands them to
 * JsBase64RequestMethod.sendRequest, and the Base64 string it returns becomes the mapped value.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class JsBase64RequestMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final String url;
    private final JSONObject headers;
    private final JSONObject params;
    private final JSONObject data;

    JsBase64RequestMapper(String url, JSONObject headers, JSONObject params, JSONObject data) {
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.data = data;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // A patch installed through the patch proxy may answer first; otherwise the item must be a
        // String or the cast throws inside the stream.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 32048);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        } else {
            return JsBase64RequestMethod.sendRequest(this.url, this.headers, this.params, this.data, (String) o);
        }
    }
}
