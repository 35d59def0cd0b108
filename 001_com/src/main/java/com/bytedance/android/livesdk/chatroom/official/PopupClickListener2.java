/*
 * Handles a click on the tip popup's content. It dismisses the popup, then passes the original
 * anchor view, not the clicked view, to PopupPresenter.onClick. PopupShownListener installs it
 * when the popup's view is bound.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.official.OfficialInteractionFragment.PopupPresenter;
import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final PopupPresenter popupPresenter;
    private final Popup popup;
    /**
     * The anchor the popup was shown against; this is what the presenter's onClick receives.
     */
    private final View anchorView;

    PopupClickListener2(PopupPresenter popupPresenter, Popup popup, View view) {
        this.popupPresenter = popupPresenter;
        this.popup = popup;
        this.anchorView = view;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 19927).isSupported) {
            PopupPresenter popupPresenter = this.popupPresenter;
            Popup popup = this.popup;
            View anchor = this.anchorView;
            if (!PatchProxy.proxy(new Object[]{popup, anchor, view}, popupPresenter, PopupPresenter.changeRedirect, false, 19938).isSupported) {
                // Dismissing first closes the tip before the presenter reacts to the anchor click.
                popup.dismiss();
                popupPresenter.onClick(anchor);
            }
        }
    }
}
