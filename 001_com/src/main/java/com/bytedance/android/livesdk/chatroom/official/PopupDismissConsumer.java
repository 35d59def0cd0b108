/*
 * Consumer that, when it receives a tick, dismisses the captured popup and sets the fragment's
 * popupTimer to null, unless a patch takes over.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.popup.Popup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PopupDismissConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialInteractionFragment fragment;
    private final Popup popup;

    PopupDismissConsumer(OfficialInteractionFragment officialInteractionFragment, Popup popup) {
        this.fragment = officialInteractionFragment;
        this.popup = popup;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19846).isSupported) {
            OfficialInteractionFragment officialInteractionFragment = this.fragment;
            Popup popup2 = this.popup;
            // The value is cast to Long, so a non-Long emission throws ClassCastException. The
            // tick is only forwarded to the patch check.
            Long tick = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{popup2, tick}, officialInteractionFragment, OfficialInteractionFragment.patchRedirect, false, 19952).isSupported) {
                popup2.dismiss();
                // The field is cleared after the dismiss, so popupTimer is null once this popup is
                // gone.
                officialInteractionFragment.popupTimer = null;
            }
        }
    }
}
