/*
 * Keeps proto decoders by model class and extra common params in two concurrent maps that all
 * callers share; a later put replaces an earlier value of the same key. GET and POST requests go
 * unchanged to the host's IHostNetwork, looked up on each call, and nine-patch loading only
 * reports failure.
 */
package com.bytedance.android.live.network;

import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.NetworkParam;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livehostapi.foundation.network.NetworkCall;
import com.bytedance.android.livesdkapi.model.ResourceData;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live SDK's network service: keeps the proto decoders that ProtoDecoderInjectTask hands in
 * and the extra common params, and sends requests through the host's IHostNetwork.
 */
public class NetworkService implements INetworkService {
    /**
     * ConcurrentHashMap takes no null keys or values, so a null decoder or param handed in throws
     * NullPointerException.
     */
    private final Map<Class, ProtoAdapter> decoders = new ConcurrentHashMap<>();
    private final Map<String, String> commonParams = new ConcurrentHashMap<>();

    @Override
    public void putCommonParams(Map<String, String> params) {
        if (params != null) {
            commonParams.putAll(params);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> ProtoAdapter<T> getProtoDecoder(Class<T> type) {
        // Null for a class with no decoder; the cast is unchecked, so a decoder stored under the
        // wrong class fails only where its result is used.
        return decoders.get(type);
    }

    @Override
    public void injectProtoDecoders(Map<Class, ProtoAdapter> decoders) {
        // A null map throws NullPointerException here, where putCommonParams ignores one.
        this.decoders.putAll(decoders);
    }

    /**
     * No nine-patch downloader is built, so the image can't be loaded: the failure runnable runs.
     */
    @Override
    public void loadNinePatchDrawable(ImageModel imageModel, View view, boolean isHorizontalCapInset,
                                      Runnable onUrlModelFailedRunnable) {
        if (onUrlModelFailedRunnable != null) {
            onUrlModelFailedRunnable.run();
        }
    }

    @Override
    public NetworkCall<ResourceData> get(String url, List<NetworkParam> headers) {
        return ServiceManager.getService(IHostNetwork.class).get(url, headers);
    }

    @Override
    public NetworkCall<ResourceData> post(String url, List<NetworkParam> headers, String contentType, byte[] body) {
        return ServiceManager.getService(IHostNetwork.class).post(url, headers, contentType, body);
    }
}
