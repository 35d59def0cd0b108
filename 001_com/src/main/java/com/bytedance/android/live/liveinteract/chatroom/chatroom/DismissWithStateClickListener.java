/*
 * A dialog click handler built with a widget and a state subtype. On click it dismisses the
 * dialog. If the widget has a data center, it also shows a toast and posts an interact state
 * change event of type 5 under cmd_interact_state_change, carrying the subtype stored at
 * construction.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DismissWithStateClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LinkInRoomAudioWidget widget;

    /**
     * Copied into the event's subType, so one class can serve several dialogs that differ only in
     * this value.
     */
    private final int stateType;

    DismissWithStateClickListener(LinkInRoomAudioWidget widget, int stateType) {
        this.widget = widget;
        this.stateType = stateType;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 10500).isSupported) {
            LinkInRoomAudioWidget widget = this.widget;
            int stateType = this.stateType;
            // The widget's hook receives the subtype first, then the dialog and the button index.
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(stateType), dialogInterface, Integer.valueOf(i)}, widget, LinkInRoomAudioWidget.patchRedirect, false, 10571).isSupported) {
                dialogInterface.dismiss();
                if (widget.dataCenter != null) {
                    ToastUtils.showToast(2131571329);
                    InteractStateChangeEvent interactStateChangeEvent = new InteractStateChangeEvent(5);
                    // Set before the put, so anything reading the key gets an event that already
                    // carries the subtype.
                    interactStateChangeEvent.subType = stateType;
                    widget.dataCenter.put("cmd_interact_state_change", interactStateChangeEvent);
                }
            }
        }
    }
}
