/*
 * Runnable that copies a view's current height into the fragment's containerHeight field. The
 * write happens only if two PatchProxy checks both report no support: one on this object and one
 * against the fragment's redirect.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContainerHeightRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OfficialInteractionFragment fragment;
    private final View view;

    ContainerHeightRunnable(OfficialInteractionFragment officialInteractionFragment, View view) {
        this.fragment = officialInteractionFragment;
        this.view = view;
    }

    @Override
    public final void run() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19856);
        if (!proxyResult.isSupported) {
            if (!PatchProxy.proxy(new Object[]{this.view}, this.fragment, OfficialInteractionFragment.changeQuickRedirect, false, 20036).isSupported) {
                // getHeight returns 0 until the view has been laid out, so the stored height only
                // means something when this runs after layout.
                this.fragment.containerHeight = this.view.getHeight();
            }
        }
    }
}
