/*
 * Handles the end of a chat widget countdown. It makes the fragment's countdown view unclickable
 * and then lets the fragment handle the finish, and both steps sit behind the fragment's own patch
 * check.
 */
package com.bytedance.android.livesdk;

import com.bytedance.android.livesdk.chatroom.widget.ChatWidgetBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveRoomCountdownListener implements ChatWidgetBase.ClickCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomFragment fragment;

    LiveRoomCountdownListener(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountdownFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17080).isSupported) {
            return;
        }
        LiveRoomFragment liveRoomFragment = this.fragment;
        if (!PatchProxy.proxy(new Object[0], liveRoomFragment, LiveRoomFragment.changeQuickRedirect, false, 17204).isSupported) {
            // Clicks are blocked before the finish is handled, so the view cannot start another
            // action during that handling.
            liveRoomFragment.countdownView.setClickable(false);
            liveRoomFragment.handleCountdownFinished();
        }
    }
}
