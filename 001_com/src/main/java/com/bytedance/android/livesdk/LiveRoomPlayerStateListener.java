/*
 * Keeps the room view pager from being swiped while the player is recording. Every state change
 * sets scrolling again, so any state other than RECORDING turns scrolling back on.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveRoomPlayerStateListener implements LiveRoomPlayer.PlayerStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomFragment fragment;

    LiveRoomPlayerStateListener(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPlayerStateChanged(LiveRoomPlayer.PlayerState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 17058).isSupported) {
            return;
        }
        LiveRoomFragment liveRoomFragment = this.fragment;
        // State changes that arrive before the view pager exists are ignored and are not replayed
        // later.
        if (!PatchProxy.proxy(new Object[]{state}, liveRoomFragment, LiveRoomFragment.changeQuickRedirect, false, 17163).isSupported && liveRoomFragment.viewPager != null) {
            liveRoomFragment.viewPager.setCanScroll(state != LiveRoomPlayer.PlayerState.RECORDING);
        }
    }
}
