/*
 * Runnable that copies a view's current height into the fragment's viewHeight field when it runs.
 * If it runs before the view has been laid out, it stores 0, because getHeight reports 0 until
 * layout.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentHeightRunnable implements Runnable {
    public static ChangeQuickRedirect changeRedirect;
    private final AbsInteractionFragment fragment;
    private final View view;

    FragmentHeightRunnable(AbsInteractionFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 21106).isSupported) {
            return;
        }
        AbsInteractionFragment absInteractionFragment = this.fragment;
        View view = this.view;
        // A second PatchProxy check, keyed to the fragment, can redirect the height store itself;
        // when that check is supported, viewHeight is left unchanged.
        if (!PatchProxy.proxy(new Object[]{view}, absInteractionFragment, AbsInteractionFragment.changeRedirect, false, 21425).isSupported) {
            absInteractionFragment.viewHeight = view.getHeight();
        }
    }
}
