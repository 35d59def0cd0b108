/*
 * Runnable that lets the first non-group child of the owning fragment's content view reach left
 * into the container's left padding. It does this by giving that child a negative left margin and
 * turning off padding clipping on the container.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PaddingAdjustTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final AbsInteractionFragment fragment;

    PaddingAdjustTask(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 21156);
        if (proxy.isSupported) {
            return;
        }
        AbsInteractionFragment fragment = this.fragment;
        // patch hook of the fragment's handler
        if (!PatchProxy.proxy(new Object[0], fragment, AbsInteractionFragment.redirect, false, 21301).isSupported && fragment.containerView != null) {
            // Nothing happens when containerView is null, or when the content view is not a
            // ViewGroup and so has no children to adjust.
            if (!(fragment.contentView instanceof ViewGroup)) {
                return;
            }
            int paddingLeft = fragment.containerView.getPaddingLeft();
            // When the left padding is zero or negative, the layout is left as it is.
            if (paddingLeft > 0) {
                fragment.containerView.setClipToPadding(false);
                ViewGroup contentView = (ViewGroup) fragment.contentView;
                for (int i = 0; i < contentView.getChildCount(); i++) {
                    View childAt = contentView.getChildAt(i);
                    if (!(childAt instanceof ViewGroup)) {
                        // Example: a left padding of 24 px gives a left margin of -24 px, pulling
                        // the child back to the container's edge. The return means only the first
                        // non-ViewGroup child is changed; nested groups are skipped.
                        UIUtils.updateLayoutMargin(childAt, -paddingLeft, -3, -3, -3);
                        return;
                    }
                }
            }
        }
    }
}
