package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

/** The close view closes the mute check dialog without confirming. */
public final class PkMuteCheckDialogCloseListener implements View.OnClickListener {
    final PkMuteCheckDialogFragment fragment;

    PkMuteCheckDialogCloseListener(PkMuteCheckDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissAllowingStateLoss();
    }
}
