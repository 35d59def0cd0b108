/*
 * A single shared instance hands out the broadcast's Retrofit service interfaces: callers chain
 * inst(), client() and a get...Api() method, and that method asks ApiServiceProvider for the
 * interface's implementation on each call.
 */
package com.bytedance.android.live.broadcast.channel;

import com.bytedance.android.live.broadcast.model.BanInfo;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.GET;

import io.reactivex.Observable;

/** The broadcast's requests, reached as inst().client().get...Api(). */
public class ChannelHelper {
    private static final ChannelHelper INSTANCE = new ChannelHelper();

    public interface BanUserInfoApi {
        @GET("/webcast/room/anchor_ban_info/")
        Observable<ApiResponse2<BanInfo>> getBanUserInfo();
    }

    public static ChannelHelper inst() {
        return INSTANCE;
    }

    /**
     * Returns this same instance, so the chain adds no state of its own.
     */
    public ChannelHelper client() {
        return this;
    }

    public BanUserInfoApi getBanUserInfoApi() {
        return ApiServiceProvider.getInstance().getService(BanUserInfoApi.class);
    }
}
