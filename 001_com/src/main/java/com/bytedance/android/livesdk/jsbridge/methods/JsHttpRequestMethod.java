/*
 * JS bridge method that performs an HTTP GET or POST through the app's network service and returns
 * the response parsed as JSON under "raw". invoke reads url, method, headers, params and data and
 * runs the request on the io scheduler through JsHttpRequestMapper, which calls sendRequest.
 * sendRequest picks sendGet or sendPost, which build the URL from the query and convert headers
 * with jsonToPairs. sendPost sends JSON or form-encoded bodies depending on the Content-Type
 * header. On the main thread, onSuccess passes status_code to the wallet service's minorIntercept
 * and may show an alert dialog before finishing. disposable lets onTerminate cancel a pending
 * request.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.base.model.NetworkParam;
import com.bytedance.android.live.browser.jsbridge.UrlUtils;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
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

public final class JsHttpRequestMethod extends AbstractJsMethod<JSONObject, JSONObject> {
    public static ChangeQuickRedirect patchRedirect;

    public Disposable disposable;

    /**
     * Each query key becomes a URL parameter with its optString value; a null query adds none.
     */
    static String buildUrl(String url, JSONObject queryArgs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, queryArgs}, null, patchRedirect, true, 32044);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        UrlBuilder urlBuilder = new UrlBuilder(url);
        for (NetworkParam p : jsonToPairs(queryArgs)) {
            urlBuilder.addParam(p.getName(), p.getValue());
        }
        return urlBuilder.build();
    }

    /**
     * A null json yields an empty list; values are stringified with "" as the default.
     */
    static List<NetworkParam> jsonToPairs(JSONObject json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, patchRedirect, true, 32042);
        if (proxyResult.isSupported) {
            return (List<NetworkParam>) proxyResult.result;
        }
        List<NetworkParam> pairs = new ArrayList<>();
        if (json != null) {
            for (Iterator it = json.keys(); it.hasNext(); ) {
                String key = (String) it.next();
                pairs.add(new NetworkParam(key, json.optString(key, "")));
            }
        }
        return pairs;
    }

    static JSONObject sendRequest(String url, JSONObject query, JSONObject header, JSONObject data, String method) throws IOException, JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, query, header, data, method}, null, patchRedirect, true, 32046);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // user requests that carry sec_user_id drop anchor_id
        if (url.contains("aweme/v1/user/") && query != null && !TextUtils.isEmpty(query.optString("sec_user_id"))) {
            // The key is removed from the caller's own query object, so the URL later built from
            // it also lacks anchor_id.
            query.remove("anchor_id");
        }
        // Only the exact lowercase "post" selects sendPost; every other method value is sent as
        // GET.
        if (TextUtils.equals(method, "post")) {
            return sendPost(url, header, query, data);
        }
        return sendGet(url, header, query);
    }

    /**
     * The body is decoded as text with the platform default charset and parsed as a JSON object; a
     * body that is not one throws JSONException, which ends in onError.
     */
    static JSONObject sendGet(String url, JSONObject header, JSONObject query) throws IOException, JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, header, query}, null, patchRedirect, true, 32047);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        String requestUrl = buildUrl(url, query);
        return new JSONObject(new String(ServiceManager.getService(INetworkService.class)
                .get(requestUrl, jsonToPairs(header)).execute().data));
    }

    static JSONObject sendPost(String url, JSONObject header, JSONObject query, JSONObject data) throws IOException, JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, header, query, data}, null, patchRedirect, true, 32043);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }
        // Query params go into the URL even for POST, and processUrl is applied only on this path.
        url = buildUrl(url, query);
        url = UrlUtils.processUrl(url);
        String contentType;
        byte[] content;
        // The match is exact and the lookup case-sensitive. For example,
        // {"Content-Type":"application/json"} selects JSON, but "application/json; charset=UTF-8"
        // or a "content-type" key falls back to form encoding.
        boolean isJson = header != null ? TextUtils.equals(header.optString("Content-Type"), "application/json") : false;
        if (isJson) {
            contentType = "application/json; charset=UTF-8";
            // The whole data object is serialized as the body; a null data sends zero bytes.
            content = data != null ? data.toString().getBytes() : new byte[0];
        } else {
            contentType = "application/x-www-form-urlencoded; charset=UTF-8";
            List<NameValuePair> nameValuePairs = new ArrayList<>();
            if (data != null) {
                for(Iterator it = data.keys(); it.hasNext();) {
                    String key = (String) it.next();
                    nameValuePairs.add(new NameValuePair(key, data.optString(key, "")));
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A separator precedes every pair but the first, since the stream is empty only before
            // it. For example, {"a":"1","b":"x y"} becomes a=1&b=x+y.
            for (NameValuePair nameValuePair : nameValuePairs) {
                if (out.size() > 0) {
                    out.write('&');
                }

                try {
                    String key = URLEncoder.encode(nameValuePair.getName(), "UTF-8");
                    String value = URLEncoder.encode(nameValuePair.getValue(), "UTF-8");
                    out.write(key.getBytes(Charset.forName("UTF-8")));
                    out.write('=');
                    out.write(value.getBytes(Charset.forName("UTF-8")));
                } catch (IOException e) {
                    // The checked exception is rethrown unchecked so it reaches onError through
                    // the map step.
                    throw new RuntimeException(e);
                }
            }
            content = out.toByteArray();
        }
        // All JS headers, including any Content-Type entry, are sent as headers alongside the
        // contentType argument.
        List<NetworkParam> headerMap = jsonToPairs(header);
        INetworkService network = ServiceManager.getService(INetworkService.class);

        return new JSONObject(new String(network.post(url, headerMap, contentType, content).execute().data));
    }

    @Override
    public void invoke(JSONObject params, BridgeContext context) throws Exception {
        if (!PatchProxy.proxy(new Object[]{params, context}, this, patchRedirect, false, 32045).isSupported) {
            String url = params.optString("url", "");

            String method = params.optString("method", "get").toLowerCase();
            JSONObject headers = params.optJSONObject("headers");
            JSONObject query = params.optJSONObject("params");
            JSONObject data = params.optJSONObject("data");

            // Nothing runs until subscription; the network call runs on an io thread and the
            // callbacks on the main thread.
            Single.just(method)
                    .subscribeOn(Schedulers.io())
                    .map(new JsHttpRequestMapper(url, query, headers, data))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<JSONObject>() {
                        public void onSubscribe(Disposable d) {
                            disposable = d;
                        }

                        public void onSuccess(JSONObject response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 32040).isSupported) {
                                return;
                            }
                            JSONObject result = new JSONObject();
                            try {
                                // A response without status_code yields 0.
                                int statusCode = response.optInt("status_code");
                                RequestError error = new RequestError();
                                // minorIntercept receives the status code and an empty
                                // RequestError; when it leaves a non-empty alert, a dialog is
                                // shown if an Activity can be found. The result is delivered
                                // either way.
                                ServiceManager.getService(IWalletService.class).minorIntercept(null, statusCode, "live_detail", error, null);
                                if (!TextUtils.isEmpty(error.alert)) {
                                    Activity act = ActivityUtils.getActivity(context.context);
                                    if (act != null) {
                                        ErrorHelper.showDialog(act, error.alert, ResourceUtils.getAppString(2131570216));
                                    }
                                }
                                // raw holds the parsed JSON object itself, not a string.
                                result.put("raw", response);
                                finishWithResult(result);
                            } catch (JSONException e) {
                                finishWithFailure(e);
                            }
                        }

                        public void onError(Throwable e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, patchRedirect, false, 32039).isSupported) {
                                return;
                            }
                            finishWithFailure(e);
                        }
                    });
        }
    }

    @Override
    public void onTerminate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 32041).isSupported) {
            return;
        }
        // Null only when invoke never subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
