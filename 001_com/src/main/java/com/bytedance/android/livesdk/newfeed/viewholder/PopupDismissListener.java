/*
 * Click listener on the popup's backdrop that dismisses the window through PopupDismisser, so a
 * tap outside the bubble closes the popup.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupDismissListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PopupWindow popup;

    PopupDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35796).isSupported) {
            return;
        }
        // A static patch hook on the holder class, called with no instance, can take over the
        // dismissal.
        if (!PatchProxy.proxy(new Object[]{popup, v}, null, BaseNewLiveViewHolder.changeQuickRedirect, true, 35810).isSupported) {
            PopupDismisser.dismissWindow(popup);
        }
    }
}
