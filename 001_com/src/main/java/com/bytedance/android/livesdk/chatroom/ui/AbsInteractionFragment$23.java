/*
 * Click handler for the fragment's illegal-state tip. It hides illegalTipView, calls
 * updateIllegalState(true), and then puts a command under cmd_show_illegal_dialog in the data
 * center.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AbsInteractionFragment$23 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$23(final AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        if (!PatchProxy.proxy(new Object[] { view }, this, AbsInteractionFragment$23.quickRedirect, false, 21205).isSupported) {
            this.fragment.illegalTipView.setVisibility(View.GONE);
            this.fragment.updateIllegalState(true);
            // A new Object is created on each click, so every click stores a distinct value under
            // this command key.
            this.fragment.dataCenter.put("cmd_show_illegal_dialog", new Object());
        }
    }
}
