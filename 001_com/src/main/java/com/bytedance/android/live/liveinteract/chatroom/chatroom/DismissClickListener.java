/*
 * Stateless dialog click handler, shared through INSTANCE, that only dismisses the dialog and
 * ignores the button index. It checks this class's patch redirect and then the audio widget's
 * static one, and dismisses only if neither claims the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    static final DialogInterface.OnClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 10505).isSupported) {
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, LinkInRoomAudioWidget.patchRedirect, true, 10617).isSupported) {
                dialogInterface.dismiss();
            }
        }
    }
}
