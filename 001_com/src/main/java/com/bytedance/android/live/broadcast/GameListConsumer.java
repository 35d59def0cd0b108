/*
 * Success handler for an interact-entrance API response. It clears the game-list failure flag and
 * publishes the response's data list into the fragment's shared data center, where code reading
 * those keys can pick it up.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.broadcast.api.model.InteractEntranceResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GameListConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;

    GameListConsumer(LiveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 338).isSupported) {
            return;
        }
        LiveBroadcastFragment fragment = this.fragment;
        // The cast assumes the stream emits ApiResponse2 whose data is an
        // InteractEntranceResponse; any other type throws ClassCastException.
        ApiResponse2 response = (ApiResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{response}, fragment, LiveBroadcastFragment.patchRedirect, false, 440).isSupported) {
            // Writing FALSE resets any failure state stored under this key by an earlier attempt
            // before the new list is published.
            fragment.dataCenter.put("data_get_broadcast_game_list_fail", Boolean.FALSE);
            fragment.dataCenter.put("data_broadcast_game_list", ((InteractEntranceResponse) response.data).getData());
        }
    }
}
