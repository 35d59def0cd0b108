// Stands in for the host app's network service (not in the tree): a Retrofit with OkHttp for the
// base URL it is asked for. This machine (the local server stand-in) is spoken to in plain HTTP.
package com.ss.android.ugc.aweme.services;

import com.bytedance.retrofit2.Retrofit;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;

import okhttp3.OkHttpClient;

public final class RetrofitService implements IRetrofitService {
    private static final RetrofitService INSTANCE = new RetrofitService();
    private final OkHttpClient client = new OkHttpClient();

    public static Object createIRetrofitServicebyMonsterPlugin(boolean fromPlugin) {
        return INSTANCE;
    }

    @Override
    public Retrofit createNewRetrofit(String baseUrl) {
        String host = baseUrl.replaceFirst("^https?://", "");
        if (baseUrl.startsWith("https://") && (host.startsWith("localhost") || host.startsWith("127."))) {
            baseUrl = "http://" + host;
        }
        return new Retrofit.Builder().baseUrl(baseUrl).client(client).build();
    }
}
