/*
 * A click handler with no state that just dismisses the dialog it is attached to. One static
 * instance is reused, and two patch hooks, this class's first and then the widget's, may replace
 * the dismiss.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is the only instance, since the constructor is private.
     */
    static final DialogInterface.OnClickListener instance = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 10499).isSupported) {
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, LinkInRoomAudioWidget.patchRedirect, true, 10539).isSupported) {
                // The button index is ignored, so any button closes the dialog.
                dialogInterface.dismiss();
            }
        }
    }

    private DismissOnClickListener() {
    }
}
