/*
 * Click listener for a RandomImageDialog button: it dismisses the dialog and then runs the confirm
 * action it was built with.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.ui.RandomImageDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OfficialInteractionFragment$33 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RandomImageDialog val$dialog;
    final Runnable val$onConfirm;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$33(OfficialInteractionFragment officialInteractionFragment, RandomImageDialog randomImageDialog, Runnable runnable) {
        this.this$0 = officialInteractionFragment;
        this.val$dialog = randomImageDialog;
        this.val$onConfirm = runnable;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19908);
        if (!proxyResult.isSupported) {
            // Dismiss comes first, so the dialog is already closed even if onConfirm throws.
            this.val$dialog.dismiss();
            this.val$onConfirm.run();
        }
    }
}
