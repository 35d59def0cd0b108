/*
 * Each time its Rx source emits, this consumer calls the owning behavior's updateMoreMenu, which
 * is the same call MoreMenuOpenClickListener makes on a click. The emission must be a Long to pass
 * the cast. Its value is used only in the behavior-level patch check.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class MoreMenuUpdateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreMenuUpdateConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25443).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        Long l = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{l}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25502).isSupported) {
            absToolbarMoreBehavior.updateMoreMenu();
        }
    }
}
