// Stands in for the host app's HostNetworkImpl (not in the tree): the SDK's GET requests, sent
// with OkHttp.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.base.model.NetworkParam;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.network.NetworkCall;
import com.bytedance.android.livesdkapi.model.ResourceData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HostNetworkImpl implements IHostNetwork {
    private final OkHttpClient client = new OkHttpClient();

    /** The response's code as its type, its headers as its items, its body as data and text. */
    @Override
    public NetworkCall<ResourceData> get(final String url, final List<NetworkParam> headers) {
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
