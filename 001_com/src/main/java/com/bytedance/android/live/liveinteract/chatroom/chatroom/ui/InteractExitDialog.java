/*
 * Bottom-anchored confirmation dialog for leaving an interaction. onCreate inflates the layout and
 * binds a confirm and a cancel button to onClick. Confirming posts an InteractStateChangeEvent
 * with code 9 into the shared DataCenter under "cmd_interact_state_change" and then closes.
 * Cancelling only closes. Whatever listens on that DataCenter key does the actual state change.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.bytedance.android.livesdk.common.PositionedDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InteractExitDialog extends PositionedDialog implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect9;

    private TextView confirmButton;

    private TextView cancelButton;
    private DataCenter dataCenter;
    private Room room;

    public InteractExitDialog(Context context, DataCenter dataCenter, Room room) {
        super(context, true);
        this.dataCenter = dataCenter;
        this.room = room;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect9, false, 12746).isSupported) {
            int id = view.getId();
            // Confirm: the event is posted only when a DataCenter was supplied. The dialog is
            // dismissed either way, so a null dataCenter closes it with no effect.
            if (id == 2131166452) {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect9, false, 12744).isSupported) {
                    if (this.dataCenter != null) {
                        this.dataCenter.put("cmd_interact_state_change", new InteractStateChangeEvent(9));
                    }
                    dismiss();
                }
            } else if (id == 2131166449) {
                dismiss();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect9, false, 12743).isSupported) {
            super.onCreate(bundle);
            // Same window setup as the audio dialog: no parent for inflation, bottom gravity, full
            // width (-1) and content height (-2).
            setContentView(LayoutInflater.from(getContext()).inflate(2131692976, null));
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(-1, -2);
            }
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect9, false, 12745).isSupported) {
                // Both ids must exist in the inflated layout; a missing one makes findViewById
                // return null and the setOnClickListener call below throw.
                this.confirmButton = (TextView) findViewById(2131166452);
                this.cancelButton = (TextView) findViewById(2131166449);
                this.confirmButton.setOnClickListener(this);
                this.cancelButton.setOnClickListener(this);
            }
        }
    }
}
