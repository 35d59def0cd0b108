/*
 * Consumer fed a Long tick that dismisses the given Popup and clears the fragment's currentPopup
 * field.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PopupDismissConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    private final Popup popup;

    PopupDismissConsumer(GameInteractionFragment gameInteractionFragment, Popup popup) {
        this.fragment = gameInteractionFragment;
        this.popup = popup;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18880).isSupported) {
            // The tick reaches only the patch check, and any tick value dismisses the popup.
            Long tick = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{this.popup, tick}, this.fragment, GameInteractionFragment.patchRedirect, false, 19103).isSupported) {
                this.popup.dismiss();
                // currentPopup is set to null without being compared to this popup.
                this.fragment.currentPopup = null;
            }
        }
    }
}
