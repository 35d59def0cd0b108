/*
 * Dismiss listener that runs its stored action every time the attached dialog is dismissed,
 * whether by a button, a back press or code.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OfficialInteractionFragment$35 implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final Runnable val$onDismissAction;
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$35(OfficialInteractionFragment officialInteractionFragment, Runnable runnable) {
        this.this$0 = officialInteractionFragment;
        this.val$onDismissAction = runnable;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 19910);
        if (!proxyResult.isSupported) {
            // The action runs only when PatchProxy reports no support.
            this.val$onDismissAction.run();
        }
    }
}
