/*
 * Each time its Rx source emits, this consumer calls the owning behavior's hideMoreMenu. The value
 * is cast to Long, so a source emitting anything else throws ClassCastException before the call.
 * Apart from that cast, the value only feeds the two patch checks.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class MoreMenuHideConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreMenuHideConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25437).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior absToolbarMoreBehavior = this.behavior;
        Long l = (Long) obj;
        if (!PatchProxy.proxy(new Object[]{l}, absToolbarMoreBehavior, AbsToolbarMoreBehavior.patchRedirect, false, 25546).isSupported) {
            absToolbarMoreBehavior.hideMoreMenu();
        }
    }
}
