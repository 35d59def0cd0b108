/*
 * Dialog button listener kept with a group view holder; it dismisses the dialog whatever button
 * index it receives.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveGiftGroupViewNew$LiveGiftGroupViewHolder$2 implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    final LiveGiftGroupViewNew.LiveGiftGroupViewHolder holder;

    LiveGiftGroupViewNew$LiveGiftGroupViewHolder$2(LiveGiftGroupViewNew.LiveGiftGroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        // The button index only goes to the patch proxy; without a patch, every click simply
        // closes the dialog.
        if (PatchProxy.proxy(new Object[]{dialog, i}, this, quickRedirect, false, 30404).isSupported) {
            return;
        }
        dialog.dismiss();
    }
}
