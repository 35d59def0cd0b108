/*
 * One shared dialog dismiss listener. Each time a dialog closes, it posts a new Holder event to
 * the EventHub singleton. The dialog argument is used only for the PatchProxy checks, which are
 * keyed to this class and to LandscapeToolbarMoreBehavior.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.bus.EventHub;
import com.bytedance.android.livesdk.chatroom.ui.holder.Holder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarDismissListener implements DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The listener keeps no state, so this one instance can serve every dialog; the constructor is
     * private.
     */
    static final DialogInterface.OnDismissListener INSTANCE = new ToolbarDismissListener();

    private ToolbarDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, patchRedirect, false, 25587).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{dialogInterface}, null, LandscapeToolbarMoreBehavior.patchRedirect, true, 25601).isSupported) {
            EventHub.getInstance().post(new Holder());
        }
    }
}
