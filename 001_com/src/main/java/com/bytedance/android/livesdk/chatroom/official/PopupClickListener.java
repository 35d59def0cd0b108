/*
 * Click listener for a popup. It dismisses the popup, forwards a click to the view the popup
 * belongs to, and clears the fragment's currentPopup. Two PatchProxy checks, one on the listener
 * and one on the fragment, can each stop these steps.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PopupClickListener implements View.OnClickListener {
    private final OfficialInteractionFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Popup popup;
    private final View view;

    PopupClickListener(OfficialInteractionFragment officialInteractionFragment, Popup popup, View view) {
        this.fragment = officialInteractionFragment;
        this.popup = popup;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19853);
        if (!proxyResult.isSupported) {
            if (!PatchProxy.proxy(new Object[]{this.popup, this.view, view}, this.fragment, OfficialInteractionFragment.changeQuickRedirect, false, 20129).isSupported) {
                // close the popup and forward the click to the view it was shown for
                this.popup.dismiss();
                // performClick fires the stored view's own click handling, not that of the view
                // that was tapped.
                this.view.performClick();
                // currentPopup is cleared last, so code run by the forwarded click still sees the
                // old popup set.
                this.fragment.currentPopup = null;
            }
        }
    }
}
