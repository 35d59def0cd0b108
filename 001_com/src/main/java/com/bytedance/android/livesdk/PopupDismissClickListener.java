/*
 * Closes a fixed popup window when clicked, using the same dismissPopup helper as the fragment's
 * other listeners. Its inner patch check is static on the fragment class, so no fragment instance
 * is involved.
 */
package com.bytedance.android.livesdk;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupDismissClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PopupWindow popupWindow;

    PopupDismissClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17064).isSupported) {
            return;
        }
        PopupWindow popupWindow = this.popupWindow;
        if (!PatchProxy.proxy(new Object[]{popupWindow, v}, null, LiveRoomFragment.changeQuickRedirect, true, 17143).isSupported) {
            // The popup here is the one given at construction, not the fragment's current popup
            // field.
            LiveRoomFragment$15.dismissPopup(popupWindow);
        }
    }
}
