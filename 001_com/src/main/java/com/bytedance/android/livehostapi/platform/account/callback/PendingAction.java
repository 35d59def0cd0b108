package com.bytedance.android.livehostapi.platform.account.callback;

/** An action that waits until the host's sign-in is done. */
public interface PendingAction {
    void execute();
}
