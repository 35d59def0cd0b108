/*
 * Receives the user emitted after a successful login and resumes the record tap on the held
 * BacktrackRecordBehavior, so a tap made while logged out completes once login succeeds; a Robust
 * patch hook can take the call first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BacktrackLoginConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final BacktrackRecordBehavior behavior;

    BacktrackLoginConsumer(BacktrackRecordBehavior backtrackRecordBehavior) {
        this.behavior = backtrackRecordBehavior;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25637).isSupported) {
            return;
        }
        BacktrackRecordBehavior behavior = this.behavior;
        CurrentUser user = (CurrentUser) obj;
        // The CurrentUser is only handed to the behavior's patch hook; handleRecordTap itself
        // ignores it.
        if (!PatchProxy.proxy(new Object[]{user}, behavior, BacktrackRecordBehavior.patchRedirect, false, 25646).isSupported) {
            behavior.handleRecordTap();
        }
    }
}
