/*
 * A dialog button handler that closes the dialog. When the widget has a data center, it also shows
 * a toast and posts an interact state change event of type 9 under the cmd_interact_state_change
 * key.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissAndNotifyClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LinkInRoomAudioWidget widget;

    DismissAndNotifyClickListener(LinkInRoomAudioWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 10498).isSupported) {
            LinkInRoomAudioWidget widget = this.widget;
            // A second hook, keyed on the widget, can replace the whole body. It is checked only
            // after this listener's own hook declines.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, widget, LinkInRoomAudioWidget.patchRedirect, false, 10598).isSupported) {
                dialogInterface.dismiss();
                // Without a data center only the dismiss happens, and neither the toast nor the
                // event is sent.
                if (widget.dataCenter != null) {
                    ToastUtils.showToast(2131571329);
                    widget.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(9));
                }
            }
        }
    }
}
