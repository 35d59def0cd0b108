package com.bytedance.android.live;

import com.bytedance.retrofit2.Retrofit;

/**
 * What the host gives the live SDK's network layer: the Retrofit that its API services are made
 * from (ApiServiceProvider.hostConfig, set before the first request).
 */
public interface HostConfig {
    Retrofit getRetrofit();
}
