package com.bytedance.android.livesdk.chatroom.record;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.RecordVisibilityEvent;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.LiveRoomPlayer;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The clip just recorded in the room: shows where it is kept; closing it ends the record preview.
 * Its showing and hiding go on the bus ({@link RecordVisibilityEvent}, with its height).
 */
public class LiveRecordPreviewDialog extends DialogFragment implements RecordDialogHost {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The clip's file. */
    public final String filePath;
    private final boolean portrait;
    private DialogInterface.OnDismissListener dismissListener;

    public LiveRecordPreviewDialog() {
        this(null, true);
    }

    public LiveRecordPreviewDialog(String filePath, boolean portrait) {
        this.filePath = filePath;
        this.portrait = portrait;
    }

    public boolean isPortrait() {
        return portrait;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.bytedance.android.livesdk.R.layout.ttlive_record_preview_dialog, container, false);
        ((TextView) view.findViewById(com.bytedance.android.livesdk.R.id.live_record_preview_path)).setText(filePath);
        view.findViewById(com.bytedance.android.livesdk.R.id.live_record_preview_close).setOnClickListener(new DismissClickListener(this));
        // the room's layers make room for the panel once it is laid out, and take it back when it goes
        view.post(() -> EventBus.getInstance().post(new RecordVisibilityEvent(false, view.getHeight())));
        return view;
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getInstance().post(new RecordVisibilityEvent(true));
        LiveRoomPlayer player = AppDependenciesImpl.getInstance().getLiveUrlService();
        if (player != null && player.isPreview()) {
            player.setState(LiveRoomPlayer.PlayerState.FINISH);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
