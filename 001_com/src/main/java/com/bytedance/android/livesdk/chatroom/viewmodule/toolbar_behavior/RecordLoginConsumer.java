/*
 * Success callback for the login started in RecordButtonBehavior.onClick: when a CurrentUser is
 * emitted, it calls startRecord on the owning behavior. Before that, it checks its own PatchProxy
 * hook and then a second hook on the behavior with the user as argument, and either check can skip
 * recording.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RecordLoginConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final RecordButtonBehavior owner;

    RecordLoginConsumer(RecordButtonBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, redirect, false, 25838).isSupported) {
            return;
        }
        RecordButtonBehavior behavior = this.owner;
        CurrentUser user = (CurrentUser) value;
        if (PatchProxy.proxy(new Object[]{user}, behavior, RecordButtonBehavior.redirect, false, 25845).isSupported) {
            return;
        }

        behavior.startRecord();
    }

}
