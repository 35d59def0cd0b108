/*
 * Hides the drawer entrance widget's guide when run as an RxJava Action, which receives no value.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Action;

public final class DismissAction implements Action {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveDrawerEntranceWidget widget;

    DismissAction(LiveDrawerEntranceWidget liveDrawerEntranceWidget) {
        this.widget = liveDrawerEntranceWidget;
    }

    /**
     * Only this action's hook is checked before the call. hideGuide decides what gets hidden, and
     * HideAction makes the same call.
     */
    public final void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24842);
        if (!proxy.isSupported) {
            this.widget.hideGuide();
        }
    }
}
