/*
 * Pauses the component's room playback while a refresh runs and resumes it afterwards.
 * onRefreshStart stops play only for a room with a positive id, and then sets pendingResume.
 * onRefreshEnd resumes only when that flag is set and then clears it, so a refresh that started
 * with no room does not start playback.
 */
package com.bytedance.android.livesdk.feed;

import com.bytedance.android.live.uikit.refresh.RefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BaseFeedRoomPlayComponent$3 implements RefreshLayout.RefreshStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    boolean pendingResume;
    final BaseFeedRoomPlayComponent component;

    BaseFeedRoomPlayComponent$3(BaseFeedRoomPlayComponent component) {
        this.component = component;
    }

    @Override
    public final void onRefreshStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27495).isSupported) {
            return;
        }
        if (component.room != null && component.room.id > 0) {
            component.stopPlay(false);
            pendingResume = true;
        }
    }

    @Override
    public final void onRefreshEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27496).isSupported) {
            return;
        }
        if (pendingResume) {
            component.resumePlay();
        }
        pendingResume = false;
    }
}
