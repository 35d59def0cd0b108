/*
 * RxJava success consumer for a follow request tied to one room id. It records the follow through
 * the enclosing fragment's followHelper, then shows a toast built from a string resource. A patch
 * hook on this consumer, then one on the host handler, can each take over the call.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FollowResultConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomFragment.RoomHost host;
    /**
     * Captured at construction and passed both to the host patch hook and to onFollowed.
     */
    private final long roomId;

    FollowResultConsumer(LiveRoomFragment.RoomHost roomHost, long j) {
        this.host = roomHost;
        this.roomId = j;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 17118).isSupported) {
            LiveRoomFragment.RoomHost roomHost = this.host;
            // Outside the patch hook the response content is never inspected; its arrival alone
            // triggers the bookkeeping and the toast.
            ApiResponse2 apiResponse2 = (ApiResponse2) obj;
            // Patch hook of the host's result handler
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(this.roomId), apiResponse2}, roomHost, LiveRoomFragment.RoomHost.patchRedirect, false, 17121).isSupported) {
                roomHost.this$0.followHelper.onFollowed(this.roomId);
                // Runs after onFollowed, so any state that call updates is already in place when
                // the message appears.
                UiUtils.showToast(roomHost.this$0.getContext(), 2131570380);
            }
        }
    }
}
