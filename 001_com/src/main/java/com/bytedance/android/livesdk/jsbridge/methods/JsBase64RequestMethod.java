/*
 * JS bridge method that performs an HTTP GET or form-encoded POST through the app's network
 * service and returns the response body as Base64 text under "raw". invoke reads url, method,
 * headers, params and data from the JS arguments and builds a Single on the io scheduler. It maps
 * that Single through JsBase64RequestMapper, which calls sendRequest, and delivers the outcome on
 * the main thread via finishWithResult or finishWithFailure. sendRequest picks sendGet or
 * sendPostEncoded, and both use buildUrl and jsonToPairs. The subscription is kept in disposable
 * so onTerminate can cancel a pending request, and every helper first lets the patch proxy take
 * over the call.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.android.live.base.model.NetworkParam;
import com.bytedance.android.live.browser.jsbridge.UrlUtils;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.lazy.net.NameValuePair;
import com.bytedance.android.livesdkapi.lazy.net.UrlBuilder;
import com.bytedance.android.livesdkapi.model.ResourceData;
import com.bytedance.ies.web.jsbridge.AbstractJsMethod;
import com.bytedance.ies.web.jsbridge.BridgeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBase64RequestMethod extends AbstractJsMethod<JSONObject, JSONObject> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set in onSubscribe by each invoke, so it holds only the latest request; onTerminate disposes
     * it so that request's callbacks no longer reach finishWithResult or finishWithFailure.
     */
    public Disposable disposable;

    /**
     * Every key of queryArgs is added to url as a query parameter, with values stringified by
     * optString; a null queryArgs yields no pairs, so no parameters are added.
     */
    static String buildUrl(String url, JSONObject queryArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, queryArgs}, null, patchRedirect, true, 32055);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            UrlBuilder urlBuilder = new UrlBuilder(url);
            Iterator it = jsonToPairs(queryArgs).iterator();

            while(it.hasNext()) {
                NetworkParam p = (NetworkParam)it.next();
                urlBuilder.addParam(p.getName(), p.getValue());
            }

            return urlBuilder.build();
        }
    }

    /**
     * Only the exact string "post" selects the form POST; any other value, such as "put" or "",
     * falls back to GET. invoke lowercases the method first, so "POST" from JS also matches.
     */
    static String sendRequest(String url, JSONObject headers, JSONObject params, JSONObject data, String method) throws IOException, JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, headers, params, data, method}, null, patchRedirect, true, 32057);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        if (TextUtils.equals(method, "post")) {
            return sendPostEncoded(url, headers, params, data);
        }
        return sendGet(url, headers, params);
    }

    /**
     * Blocks on execute() until the response arrives, which is why invoke runs this on the io
     * scheduler; the raw response bytes are Base64-encoded with flag 2 and never decoded as text.
     */
    static String sendGet(String url, JSONObject headers, JSONObject params) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, headers, params}, null, patchRedirect, true, 32054);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        }
        String requestUrl = buildUrl(url, params);
        return Base64.encodeToString(ServiceManager.getService(INetworkService.class)
                .get(requestUrl, jsonToPairs(headers)).execute().data, 2);
    }

    static String sendPostEncoded(String url, JSONObject computedHeaders, JSONObject computedParams, JSONObject computedData) throws IOException, JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, computedHeaders, computedParams, computedData}, null, patchRedirect, true, 32053);
        if (proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            // Query params go into the URL even for POST; only data becomes the request body.
            url = buildUrl(url, computedParams);
            List<NameValuePair> nameValuePairs = new ArrayList();
            Iterator it;
            String key;
            // A null data leaves the list empty, so the body is zero bytes; nested objects or
            // arrays in data are sent as their JSON text because optString stringifies them.
            if (computedData != null) {
                it = computedData.keys();

                while(it.hasNext()) {
                    key = (String)it.next();
                    nameValuePairs.add(new NameValuePair(key, computedData.optString(key, "")));
                }
            }

            // processUrl is applied only on this POST path; sendGet sends the built URL as is.
            url = UrlUtils.processUrl(url);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            it = nameValuePairs.iterator();

            while(it.hasNext()) {
                NameValuePair nameValuePair = (NameValuePair)it.next();
                // The stream is empty only before the first pair, so a separator byte precedes
                // every pair but the first. For example, data {"a":"1","b":"x y"} gives a=1&b=x+y,
                // because URLEncoder turns a space into +. Pair order follows JSONObject key
                // iteration.
                if (out.size() > 0) {
                    out.write(38);
                }

                try {
                    key = URLEncoder.encode(nameValuePair.getName(), "UTF-8");
                    String value = URLEncoder.encode(nameValuePair.getValue(), "UTF-8");
                    out.write(key.getBytes(Charset.forName("UTF-8")));
                    out.write(61);
                    out.write(value.getBytes(Charset.forName("UTF-8")));
                } catch (IOException e) {
                    // The checked exception is rethrown unchecked; it propagates out of the map
                    // step to onError, which reports it with finishWithFailure.
                    throw new RuntimeException(e);
                }
            }

            List<NetworkParam> headers = jsonToPairs(computedHeaders);
            INetworkService service = ServiceManager.getService(INetworkService.class);
            // The content type is fixed here, so a Content-Type entry in the JS headers is sent as
            // a header but cannot switch the body to JSON, unlike in JsHttpRequestMethod.
            ResourceData resourceData = service.post(url, headers, "application/x-www-form-urlencoded; charset=UTF-8", out.toByteArray()).execute();
            return Base64.encodeToString(resourceData.data, 2);
        }
    }

    /**
     * Shared by URL building and header conversion. A null json gives an empty list, and every
     * value becomes a string, with "" as the default.
     */
    static List<NetworkParam> jsonToPairs(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, patchRedirect, true, 32052);
        if (proxyResult.isSupported) {
            return (List)proxyResult.result;
        } else {
            List<NetworkParam> pairs = new ArrayList();
            if (json != null) {
                Iterator it = json.keys();

                while(it.hasNext()) {
                    String key = (String)it.next();
                    pairs.add(new NetworkParam(key, json.optString(key, "")));
                }
            }

            return pairs;
        }
    }

    public void invoke(JSONObject params, BridgeContext context) throws Exception {
        if (!PatchProxy.proxy(new Object[]{params, context}, this, patchRedirect, false, 32056).isSupported) {
            // A missing url becomes "", and a missing method defaults to "get". Absent headers,
            // params or data stay null, and the helpers treat null as empty.
            String url = params.optString("url", "");
            String method = params.optString("method", "get").toLowerCase();
            JSONObject headers = params.optJSONObject("headers");
            JSONObject query = params.optJSONObject("params");
            JSONObject data = params.optJSONObject("data");
            // Single.just evaluates nothing until subscription; the mapper's network call runs on
            // an io thread, and onSuccess and onError run on the main thread.
            Single.just(method).subscribeOn(Schedulers.io()).map(new JsBase64RequestMapper(url, headers, query, data)).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
                public void onSubscribe(Disposable d) {
                    JsBase64RequestMethod.this.disposable = d;
                }

                public void onSuccess(String response) {
                    if (!PatchProxy.proxy(new Object[]{response}, this, JsBase64RequestMethod.patchRedirect, false, 32050).isSupported) {
                        JSONObject result = new JSONObject();

                        try {
                            // The Base64 string is wrapped in an object because the bridge result
                            // is a JSONObject.
                            result.put("raw", response);
                            JsBase64RequestMethod.this.finishWithResult(result);
                        } catch (JSONException e) {
                            JsBase64RequestMethod.this.finishWithFailure(e);
                        }

                    }
                }

                public void onError(Throwable e) {
                    if (!PatchProxy.proxy(new Object[]{e}, this, JsBase64RequestMethod.patchRedirect, false, 32049).isSupported) {
                        JsBase64RequestMethod.this.finishWithFailure(e);
                    }
                }
            });
        }
    }

    /**
     * A null disposable means invoke never subscribed, so there is nothing to cancel.
     */
    public void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32051).isSupported) {
            return;
        } else {
            if (this.disposable != null) {
                this.disposable.dispose();
            }

        }
    }
}
