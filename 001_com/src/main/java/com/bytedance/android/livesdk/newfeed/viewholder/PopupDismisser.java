/*
 * Static helper that dismisses a popup window; BaseNewLiveViewHolder.onDislikeClicked uses it to
 * close the dislike popup.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupDismisser {

    public static ChangeQuickRedirect changeQuickRedirect;

    static void dismissWindow(PopupWindow popupWindow) {
        if (PatchProxy.proxy(new Object[]{popupWindow}, null, changeQuickRedirect, true, 35800).isSupported) {
            return;
        }
        // popupWindow must be non-null, since it is used without a check.
        popupWindow.dismiss();
    }
}
