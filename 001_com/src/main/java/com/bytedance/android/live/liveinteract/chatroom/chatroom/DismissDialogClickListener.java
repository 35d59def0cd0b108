/*
 * A stateless dialog click handler, shared through one static instance, that only dismisses the
 * dialog unless one of its two patch hooks takes over the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The constructor is private, so this is the only instance. It holds no state, so one object
     * can serve any number of dialogs.
     */
    static final DialogInterface.OnClickListener instance = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 10501).isSupported) {
            // The widget's static hook is consulted with no target object because this handler
            // keeps no widget reference.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, LinkInRoomAudioWidget.patchRedirect, true, 10543).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }

    private DismissDialogClickListener() {
    }
}
