/*
 * Click listener that closes the captured popup, passes the click on to the popup's anchor view,
 * and clears the fragment's currentPopup field.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PopupClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect redirect;
    private final AbsInteractionFragment fragment;
    private final Popup popup;
    private final View anchorView;

    PopupClickListener(AbsInteractionFragment fragment, Popup popup, View anchorView) {
        this.fragment = fragment;
        this.popup = popup;
        this.anchorView = anchorView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, redirect, false, 21157);
        if (proxy.isSupported) {
            return;
        }
        // patch hook of the fragment's handler
        if (!PatchProxy.proxy(new Object[]{this.popup, this.anchorView, view}, this.fragment, AbsInteractionFragment.redirect, false, 21424).isSupported) {
            this.popup.dismiss();
            // performClick runs the anchor's own click handling, which therefore happens after the
            // popup has been dismissed.
            this.anchorView.performClick();
            // Because this is cleared last, currentPopup is still set while the anchor's handler
            // runs; moving this line earlier changes what that handler sees.
            this.fragment.currentPopup = null;
        }
    }
}
