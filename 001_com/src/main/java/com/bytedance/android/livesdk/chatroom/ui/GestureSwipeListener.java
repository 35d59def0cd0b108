/*
 * Passes swipe gestures detected by GestureDetectLayout to the owning fragment, forwarding the int
 * argument unchanged to handleGestureSwipe. It keeps no state apart from the fragment reference.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.widget.GestureDetectLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GestureSwipeListener implements GestureDetectLayout.GestureCallback {
    public static ChangeQuickRedirect changeRedirect;
    private final AbsInteractionFragment fragment;

    GestureSwipeListener(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.bytedance.android.livesdk.widget.GestureDetectLayout.GestureCallback
    public final void onGestureSwipe(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // A supported PatchProxy result means the swipe was handled elsewhere, and the fragment
        // never sees it.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 21110).isSupported) {
            return;
        }
        this.fragment.handleGestureSwipe(i);
    }
}
