package com.bytedance.android.livehostapi.foundation;

import com.bytedance.android.live.base.model.NetworkParam;
import com.bytedance.android.livehostapi.foundation.network.NetworkCall;
import com.bytedance.android.livehostapi.foundation.provider.IHostNetworkProvider;
import com.bytedance.android.livesdkapi.model.ResourceData;

import java.util.List;

/**
 * The host app's network: the live SDK sends its requests through it.
 */
public interface IHostNetwork extends IHostNetworkProvider {

    /**
     * A GET request to url with the given headers; the call runs when it is fetched.
     */
    NetworkCall<ResourceData> get(String url, List<NetworkParam> headers);

    /**
     * A POST request to url with the given headers and a body of the given content type; the call runs
     * when it is fetched.
     */
    NetworkCall<ResourceData> post(String url, List<NetworkParam> headers, String contentType, byte[] body);
}
