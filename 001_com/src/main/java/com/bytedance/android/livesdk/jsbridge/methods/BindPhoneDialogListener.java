package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.livehostapi.foundation.callback.BindMobileCallback;

/**
 * The phone binding that a page starts ("openBindPhone") answers the page when it starts; what the
 * user does on the host's page afterwards is the host's, so its outcome is not passed on.
 */
public final class BindPhoneDialogListener implements BindMobileCallback {
    public static final BindPhoneDialogListener INSTANCE = new BindPhoneDialogListener();

    private BindPhoneDialogListener() {
    }

    @Override
    public void onBindSuccess() {
    }
}
