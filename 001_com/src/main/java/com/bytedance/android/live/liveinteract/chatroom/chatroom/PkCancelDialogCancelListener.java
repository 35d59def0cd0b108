package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

/** Back press or a tap outside closes the end-PK dialog; the PK goes on. */
public final class PkCancelDialogCancelListener implements DialogInterface.OnCancelListener {
    final PkCancelDialogFragment fragment;

    PkCancelDialogCancelListener(PkCancelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.dismissAllowingStateLoss();
    }
}
