/*
 * Hands out the broadcast module's Retrofit services. Each getter asks the shared
 * ApiServiceProvider again on every call and keeps nothing here, so whether the same service
 * object comes back each time is up to the provider. Callers may keep the returned service or call
 * again.
 */
package com.bytedance.android.live.broadcast.channel;

import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.api.CategoryApi;
import com.bytedance.android.live.broadcast.api.LiveApi;
import com.bytedance.android.live.broadcast.api.MusicApi;
import com.bytedance.android.live.broadcast.filter.message.api.MsgFilterApi;
import com.bytedance.android.live.network.ApiServiceProvider;

/**
 * The broadcast module's requests (DefaultServiceProvider.getApi()): each is the live SDK's
 * Retrofit service of that name.
 */
public class BattleTask {
    /**
     * categoryApi and msgFilterApi lack the get prefix the other getters use; callers must use the
     * names as they stand.
     */
    public CategoryApi categoryApi() {
        return ApiServiceProvider.getInstance().getService(CategoryApi.class);
    }

    public MusicApi getMusicApi() {
        return ApiServiceProvider.getInstance().getService(MusicApi.class);
    }

    public BroadcastRoomApi getBroadcastApi() {
        return ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class);
    }

    public LiveApi getLiveApi() {
        return ApiServiceProvider.getInstance().getService(LiveApi.class);
    }

    /** The room's location (the location guide). */
    public com.bytedance.android.live.broadcast.api.LocationApi getLocationApi() {
        return ApiServiceProvider.getInstance().getService(com.bytedance.android.live.broadcast.api.LocationApi.class);
    }

    public MsgFilterApi msgFilterApi() {
        return ApiServiceProvider.getInstance().getService(MsgFilterApi.class);
    }
}
