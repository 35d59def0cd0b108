package com.bytedance.android.livesdk.chatroom.widget;

import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/**
 * The anchor's trial broadcast: where the anchor's verification stands (not verified, handed in for
 * review, verified), which decides whether the trial becomes a real live.
 */
public class LiveRoomTrialBroadcastWidget extends LiveRecyclableWidget {
    public enum VerifyStatus {
        UNVERIFIED(R.string.ttlive_trial_unverified),
        MANUAL_SUBMIT(R.string.ttlive_trial_manual_submit),
        VERIFIED(R.string.ttlive_trial_verified);

        final int text;

        VerifyStatus(int text) {
            this.text = text;
        }
    }

    private Room room;
    private VerifyStatus status = VerifyStatus.UNVERIFIED;
    private TextView statusView;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_trial_broadcast;
    }

    @Override
    public void onInit(Object... args) {
        statusView = contentView.findViewById(R.id.trial_verify_status);
    }

    @Override
    public void onLoad(Object... args) {
        showStatus();
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public VerifyStatus getStatus() {
        return status;
    }

    /** The verification moved on: the trial's line says where it stands. */
    public void setStatus(VerifyStatus status) {
        this.status = status;
        showStatus();
    }

    private void showStatus() {
        if (statusView != null && status != null) {
            statusView.setText(status.text);
        }
    }
}
