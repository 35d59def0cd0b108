package com.bytedance.android.livesdk.user;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.RoomJsonProvider;

/** Notes in the room's log that the login prompt was shown. */
enum LoginDialogListener implements DialogInterface.OnShowListener {
    instance;

    @Override
    public void onShow(DialogInterface dialog) {
        RoomJsonProvider.getInstance().log("ttlive_login_dialog", "show");
    }
}
