/*
 * Handles a RefreshToolbarEvent by asking the behavior to rebuild its toolbar through
 * refreshToolbar. The event's contents are never read, so every event that arrives causes a
 * refresh. The event is passed only to the behavior-level redirect, which may take over the call.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.livesdk.chatroom.event.RefreshToolbarEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarRefreshConsumer2 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarRefreshConsumer2(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25416).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            RefreshToolbarEvent event = (RefreshToolbarEvent)value;
            if (!PatchProxy.proxy(new Object[]{event}, behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25559).isSupported) {
                behavior.refreshToolbar();
            }
        }
    }
}
