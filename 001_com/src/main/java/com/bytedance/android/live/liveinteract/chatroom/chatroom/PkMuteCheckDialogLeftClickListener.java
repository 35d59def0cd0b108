package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

/** The left (cancel) button closes the mute check dialog without confirming. */
public final class PkMuteCheckDialogLeftClickListener implements View.OnClickListener {
    final PkMuteCheckDialogFragment fragment;

    PkMuteCheckDialogLeftClickListener(PkMuteCheckDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissAllowingStateLoss();
    }
}
