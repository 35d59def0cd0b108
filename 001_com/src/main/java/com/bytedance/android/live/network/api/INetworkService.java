package com.bytedance.android.live.network.api;

import android.view.View;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.NetworkParam;
import com.bytedance.android.livehostapi.foundation.network.NetworkCall;
import com.bytedance.android.livesdkapi.model.ResourceData;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;

import java.util.List;
import java.util.Map;

/**
 * Implementations must meet both the LiveService and IHostNetwork contracts.
 */
public interface INetworkService extends LiveService, IHostNetwork {

    /**
     * put extra common params
     */
    void putCommonParams(Map<String, String> params);

    /**
     * Get protobuf adapter
     */
    <T> ProtoAdapter<T> getProtoDecoder(Class<T> type);

    /**
     * Keys are raw Class values, so nothing checks that each adapter decodes its key's type.
     */
    void injectProtoDecoders(Map<Class, ProtoAdapter> decoders);

    void loadNinePatchDrawable(ImageModel imageModel,
                               View view,
                               boolean isHorizontalCapInset,
                               Runnable onUrlModelFailedRunnable);

    /**
     * Downloads a file: a GET of {@code url} with the given headers, whose response holds the file's
     * bytes. The common params, the size limit and the extra info are the host network's to apply.
     */
    default NetworkCall<ResourceData> downloadFile(boolean addCommonParams, int maxLength, String url,
                                                   List<NetworkParam> headers, Object extraInfo) {
        return get(url, headers);
    }

    /** The live server's host, without its scheme: the "douyin.webcast.host" setting, this machine when unset. */
    default String getHostDomain() {
        return android.net.Uri.parse(System.getProperty("douyin.webcast.host", "http://localhost")).getEncodedAuthority();
    }
}
