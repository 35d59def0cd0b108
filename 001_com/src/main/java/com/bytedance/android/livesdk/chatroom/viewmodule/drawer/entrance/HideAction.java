/*
 * Hides the drawer entrance widget's guide when run as an RxJava Action, which carries no value.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Action;

public final class HideAction implements Action {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveDrawerEntranceWidget widget;

    HideAction(LiveDrawerEntranceWidget liveDrawerEntranceWidget) {
        this.widget = liveDrawerEntranceWidget;
    }

    /**
     * Only this action's hook can take over. Otherwise the call matches DismissAction, and
     * hideGuide decides what is hidden.
     */
    public final void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 24844);
        if (!proxy.isSupported) {
            this.widget.hideGuide();
        }
    }
}
