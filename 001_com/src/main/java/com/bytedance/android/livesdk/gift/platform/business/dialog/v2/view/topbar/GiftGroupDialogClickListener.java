/*
 * Dialog button handler that remembers the item position it was created for. It passes that
 * position, the dialog and the pressed button index to the holder's onDialogClick, so one holder
 * method can serve dialogs opened for different positions.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftGroupDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveGiftGroupViewNew.LiveGiftGroupViewHolder holder;
    private final int position;

    GiftGroupDialogClickListener(LiveGiftGroupViewNew.LiveGiftGroupViewHolder liveGiftGroupViewHolder, int i) {
        this.holder = liveGiftGroupViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 30402).isSupported) {
            return;
        }
        // position is the index fixed at construction, while i is the button index the dialog
        // reports.
        this.holder.onDialogClick(this.position, dialogInterface, i);
    }
}
