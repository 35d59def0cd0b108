/*
 * Popup view listener that runs once the popup's view is bound. It makes the whole popup view
 * clickable through a new PopupClickListener2 that carries the presenter, the popup and the
 * original anchor view.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.official.OfficialInteractionFragment.PopupPresenter;
import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupShownListener implements Popup.PopupViewListener {
    public static ChangeQuickRedirect changeRedirect;
    private final PopupPresenter popupPresenter;
    private final View anchorView;

    PopupShownListener(PopupPresenter popupPresenter, View view) {
        this.popupPresenter = popupPresenter;
        this.anchorView = view;
    }

    @Override
    public final void onBind(View view, Popup popup) {
        if (!PatchProxy.proxy(new Object[]{view, popup}, this, changeRedirect, false, 19924).isSupported) {
            PopupPresenter popupPresenter = this.popupPresenter;
            View anchor = this.anchorView;
            if (!PatchProxy.proxy(new Object[]{anchor, view, popup}, popupPresenter, PopupPresenter.changeRedirect, false, 19941).isSupported) {
                // A fresh listener is made on each bind and takes the Popup from onBind, so it
                // dismisses the popup instance being bound rather than whatever presenter.popup
                // holds later.
                view.setOnClickListener(new PopupClickListener2(popupPresenter, popup, anchor));
            }
        }
    }
}
