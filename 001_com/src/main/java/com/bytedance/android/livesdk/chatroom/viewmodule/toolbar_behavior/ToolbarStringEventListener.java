/*
 * An Observer2 that forwards each changed value, cast to String, to the onStringEvent method of
 * the behavior it holds.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.livesdk.observable.Observer2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarStringEventListener implements Observer2 {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarStringEventListener(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onChanged2(Object text) {
        if (PatchProxy.proxy(new Object[]{text}, this, patchRedirect, false, 25448).isSupported) {
            return;
        }
        // A non-String value throws ClassCastException, while null passes the cast and reaches
        // onStringEvent unchanged.
        this.behavior.onStringEvent((String) text);
    }
}
