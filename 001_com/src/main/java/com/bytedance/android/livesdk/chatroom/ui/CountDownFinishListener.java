/*
 * Forwards the countdown-finished callback from CountDownView to the owning
 * AbsInteractionFragment, whose handleCountDownFinished does the real work. The listener keeps no
 * state apart from the fragment reference.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.widget.CountDownView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountDownFinishListener implements CountDownView.CountDownCallback {
    public static ChangeQuickRedirect changeRedirect;
    private final AbsInteractionFragment fragment;

    CountDownFinishListener(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.bytedance.android.livesdk.chatroom.widget.CountDownView.CountDownCallback
    public final void onCountDownFinished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports the call as supported, the redirected code has already handled
        // it and the fragment is not called.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 21107).isSupported) {
            return;
        }
        this.fragment.handleCountDownFinished();
    }
}
