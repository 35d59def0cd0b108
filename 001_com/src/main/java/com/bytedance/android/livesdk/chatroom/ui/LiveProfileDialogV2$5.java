/*
 * Debounced click listener that the profile dialog sets on the personal card for an unauthorized
 * user. Each accepted click calls the dialog's onPersonalCardClick, unless a patch proxy takes
 * over.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveProfileDialogV2$5 extends DebouncedClickListener {
    public static ChangeQuickRedirect patchRedirect;

    final LiveProfileDialogV2 dialog;

    @Override
    public final void onDebouncedClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 22116).isSupported) {
            return;
        }
        this.dialog.onPersonalCardClick();
    }

    LiveProfileDialogV2$5(LiveProfileDialogV2 liveProfileDialogV2) {
        this.dialog = liveProfileDialogV2;
    }

}
