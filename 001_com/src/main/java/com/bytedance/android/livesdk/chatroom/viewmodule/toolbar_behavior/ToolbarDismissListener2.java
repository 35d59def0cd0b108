/*
 * Serves as the PopupWindow dismiss listener that calls the behavior's updateIconState(true) each
 * time the popup it is attached to closes. PopupWindow calls this listener however the popup was
 * closed, for example by an outside touch or by dismiss(), so the icon state is restored on every
 * close path.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.widget.PopupWindow.OnDismissListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ToolbarDismissListener2 implements OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarDismissListener2(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25420).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            if (!PatchProxy.proxy(new Object[0], behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25515).isSupported) {
                behavior.updateIconState(true);
            }
        }
    }
}
