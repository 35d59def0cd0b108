package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.widget.CommonBottomDialog;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The bottom sheet that asks a viewer to confirm an interaction in the room's link (the anchor's
 * invite to the mic): its message, a confirm button (ConfirmDialogClickListener: agreed) and a
 * cancel button (declined). Each answer goes to the confirm callback once.
 */
public class LinkInRoomInteractConfirmDialog extends CommonBottomDialog {
    public static ChangeQuickRedirect redirectPatch;

    /** Told the answer: {@code which} is the confirmed interaction (0 as the sheet has one), {@code agreed} whether it was taken. */
    public interface ConfirmCallback {
        void onConfirm(int which, boolean agreed);
    }

    public final ConfirmCallback confirmCallback;
    private final CharSequence message;
    public TextView messageView;
    public TextView confirmView;
    public TextView cancelView;

    public LinkInRoomInteractConfirmDialog(Context context, CharSequence message, ConfirmCallback confirmCallback) {
        super(context);
        this.message = message;
        this.confirmCallback = confirmCallback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_dialog_link_interact_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = findViewById(R.id.interact_confirm_message);
        confirmView = findViewById(R.id.interact_confirm_ok);
        cancelView = findViewById(R.id.interact_confirm_cancel);
        messageView.setText(message);
        confirmView.setOnClickListener(new ConfirmDialogClickListener(this));
        cancelView.setOnClickListener(v -> {
            confirmCallback.onConfirm(0, false);
            dismiss();
        });
    }
}
