/*
 * Dismisses a captured popup when an Rx stream emits, then clears the fragment's popup field so
 * the fragment no longer refers to it.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PopupDismissConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;
    private final Popup popup;

    PopupDismissConsumer(AbsInteractionFragment absInteractionFragment, Popup popup) {
        this.fragment = absInteractionFragment;
        this.popup = popup;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21147).isSupported) {
            AbsInteractionFragment absInteractionFragment = this.fragment;
            Popup popup = this.popup;
            // The emitted Long is passed only to the redirect check. dismiss runs before the field
            // is cleared, and the field is set to null whichever popup it holds at that moment.
            if (!PatchProxy.proxy(new Object[]{popup, (Long) obj}, absInteractionFragment, AbsInteractionFragment.changeQuickRedirect, false, 21261).isSupported) {
                popup.dismiss();
                absInteractionFragment.popup = null;
            }
        }
    }
}
