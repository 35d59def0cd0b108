package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.view.View;

/** The close view closes the end-PK dialog; the PK goes on. */
public final class PkCancelDialogCloseListener implements View.OnClickListener {
    final PkCancelDialogFragment fragment;

    PkCancelDialogCloseListener(PkCancelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismissAllowingStateLoss();
    }
}
