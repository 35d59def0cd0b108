/*
 * Click listener for a popup's content view. A tap closes the popup, replays the click on the
 * anchor view through performClick, and then clears the fragment's currentPopup.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupItemClickListener implements OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    private final Popup popup;

    private final View anchorView;

    PopupItemClickListener(GameInteractionFragment gameInteractionFragment, Popup popup, View view) {
        this.fragment = gameInteractionFragment;
        this.popup = popup;
        this.anchorView = view;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 18890).isSupported) {
            if (!PatchProxy.proxy(new Object[]{this.popup, this.anchorView, view}, this.fragment, GameInteractionFragment.patchRedirect, false, 19009).isSupported) {
                // Dismissing first closes the popup before the anchor's own click handling starts.
                this.popup.dismiss();
                // performClick runs the anchor's click listener synchronously, so tapping the hint
                // behaves like tapping the anchor.
                this.anchorView.performClick();
                // currentPopup is cleared last, after the anchor's handler has returned, so that
                // handler still sees the old value.
                this.fragment.currentPopup = null;
            }
        }
    }
}
