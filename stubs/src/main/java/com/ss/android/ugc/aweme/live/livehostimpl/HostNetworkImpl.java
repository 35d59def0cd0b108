// Stands in for the host app's HostNetworkImpl (not in the tree): the SDK's GET and POST requests, sent
// with OkHttp.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.base.model.NetworkParam;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.network.NetworkCall;
import com.bytedance.android.livesdkapi.model.ResourceData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the SDK's GET and POST calls through one shared OkHttpClient. fetch builds the request if
 * prepare was not called, runs it synchronously and returns the status code as type, the headers
 * as name-value items, and the body as bytes and UTF-8 text. A null POST body is sent as empty.
 */
public final class HostNetworkImpl implements IHostNetwork {
    private final OkHttpClient client = new OkHttpClient();

    /** The response's code as its type, its headers as its items, its body as data and text. */
    @Override
    public NetworkCall<ResourceData> get(final String url, final List<NetworkParam> headers) {
        return call(url, headers, null);
    }

    /** As {@link #get}, sending {@code body} of the given content type. */
    @Override
    public NetworkCall<ResourceData> post(final String url, final List<NetworkParam> headers, final String contentType, final byte[] body) {
        return call(url, headers, RequestBody.create(contentType == null ? null : MediaType.parse(contentType), body == null ? new byte[0] : body));
    }

    private NetworkCall<ResourceData> call(final String url, final List<NetworkParam> headers, final RequestBody body) {
        return new NetworkCall<ResourceData>() {
            private Request request;

            @Override
            public void prepare() {
                Request.Builder builder = new Request.Builder().url(url);
                if (headers != null) {
                    for (NetworkParam header : headers) {
                        builder.addHeader(header.getName(), header.getValue());
                    }
                }
                if (body != null) {
                    builder.post(body);
                }
                request = builder.build();
            }

            @Override
            public ResourceData fetch() throws Exception {
                if (request == null) {
                    prepare();
                }
                try (Response response = client.newCall(request).execute()) {
                    ResourceData data = new ResourceData();
                    data.url = url;
                    data.type = response.code();
                    data.items = new ArrayList<>();
                    for (String name : response.headers().names()) {
                        data.items.add(new NetworkParam(name, response.header(name)));
                    }
                    data.data = response.body() == null ? new byte[0] : response.body().bytes();
                    data.text = new String(data.data, "UTF-8");
                    return data;
                }
            }
        };
    }
}
