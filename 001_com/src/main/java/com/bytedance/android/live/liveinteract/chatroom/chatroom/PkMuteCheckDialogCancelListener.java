package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

/** Back press or a tap outside closes the mute check dialog without confirming. */
public final class PkMuteCheckDialogCancelListener implements DialogInterface.OnCancelListener {
    final PkMuteCheckDialogFragment fragment;

    PkMuteCheckDialogCancelListener(PkMuteCheckDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.dismissAllowingStateLoss();
    }
}
