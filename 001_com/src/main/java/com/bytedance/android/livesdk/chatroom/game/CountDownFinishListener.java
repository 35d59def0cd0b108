/*
 * Relays the end of a CountDownView countdown to the fragment's onCountDownFinish, acting as the
 * listener the view calls when its count finishes.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.chatroom.widget.CountDownView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountDownFinishListener implements CountDownView.OnFinishListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;

    CountDownFinishListener(GameInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFinish() {
        // A supported PatchProxy result skips the fragment callback entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18843).isSupported) {
            return;
        }
        this.fragment.onCountDownFinish();
    }
}
