/*
 * Sends clicks from any view it is attached to into fragment.onViewClick. The clicked view is
 * passed along, so one instance can serve several views and still report which one was clicked.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewClickListener implements OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;

    ViewClickListener(AbsInteractionFragment absInteractionFragment) {
        this.fragment = absInteractionFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 21149).isSupported) {
            this.fragment.onViewClick(view);
        }
    }
}
