/*
 * Handles a StateChangeEvent by refreshing the behavior's toolbar, but only when the event's
 * changed flag is true. Events that report no change are ignored, so repeated events with an
 * unchanged state cost nothing beyond the redirect checks.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.livesdkapi.state.event.StateChangeEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarStateConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarStateConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25417).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            StateChangeEvent event = (StateChangeEvent)value;
            // The changed test is joined to the redirect guard with &&, so a redirect that handles
            // the call also skips this check.
            if (!PatchProxy.proxy(new Object[]{event}, behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25512).isSupported && event.changed) {
                behavior.refreshToolbar();
            }
        }
    }
}
