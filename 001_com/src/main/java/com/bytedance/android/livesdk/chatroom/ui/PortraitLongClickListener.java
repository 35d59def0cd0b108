/*
 * Delegates a long click to PortraitInteractionFragment.onPortraitLongClick and returns its
 * answer, which tells Android whether the long click was consumed.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PortraitLongClickListener implements OnLongClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final PortraitInteractionFragment fragment;

    PortraitLongClickListener(PortraitInteractionFragment portraitInteractionFragment) {
        this.fragment = portraitInteractionFragment;
    }

    public final boolean onLongClick(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 22526);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning true marks the long press as consumed; false lets Android's other handling of
        // the press go on.
        return this.fragment.onPortraitLongClick(view);
    }
}
