package com.bytedance.android.livesdk.service;

import com.bytedance.android.live.HostConfig;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.NetworkService;
import com.bytedance.android.live.network.ProtoConverterFactory;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.service.LinkRouter;
import com.bytedance.retrofit2.Retrofit;

import okhttp3.OkHttpClient;

/**
 * The live SDK's internal services, which the launch sets up first (InternalServiceInitTask): the
 * network service that decodes room messages, the live service the host reaches the SDK through
 * (LinkRouter), and the Retrofit that the SDK's APIs are made from (a protobuf answer, declared as
 * ProtoAdapterType, is read by ProtoConverterFactory).
 * The APIs reach the live server at the "douyin.webcast.host" system property (this machine when
 * it is not set); a host that hands in its own Retrofit (ApiServiceProvider.hostConfig) keeps it.
 */
public final class LiveInternalService {
    private static final LiveInternalService INSTANCE = new LiveInternalService();

    private volatile Retrofit retrofit;

    private LiveInternalService() {
    }

    public static LiveInternalService inst() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (ServiceManager.getService(INetworkService.class) == null) {
            ServiceManager.registerService(INetworkService.class, new NetworkService());
        }
        if (ServiceManager.getService(LinkRouter.class) == null) {
            ServiceManager.registerService(LinkRouter.class, new LiveServiceImpl());
        }
        if (ApiServiceProvider.hostConfig == null) {
            final Retrofit sdkRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("douyin.webcast.host", "http://localhost"))
                    .addConverterFactory(new ProtoConverterFactory())
                    .client(new OkHttpClient())
                    .build();
            ApiServiceProvider.hostConfig = new HostConfig() {
                @Override
                public Retrofit getRetrofit() {
                    return sdkRetrofit;
                }
            };
        }
        retrofit = ApiServiceProvider.hostConfig.getRetrofit();
    }

    /** The Retrofit that the SDK's APIs are made from; null before the launch set it up. */
    public Retrofit getNetwork() {
        return retrofit;
    }

    public Retrofit client() {
        return retrofit;
    }

    public Retrofit network() {
        return retrofit;
    }
}
