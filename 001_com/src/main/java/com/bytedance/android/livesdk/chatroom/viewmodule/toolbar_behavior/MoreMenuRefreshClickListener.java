/*
 * This listener calls the owning behavior's refreshMoreMenu on each click. Two patch checks can
 * each end the call early: the first is on this listener and the second is on the behavior.
 * MoreMenuRetryClickListener does the same refresh under a different patch id.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MoreMenuRefreshClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreMenuRefreshClickListener(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 25440).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        if (PatchProxy.proxy(new Object[]{view}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25534).isSupported) {
            return;
        }
        absToolbarMoreBehavior.refreshMoreMenu();
    }
}
