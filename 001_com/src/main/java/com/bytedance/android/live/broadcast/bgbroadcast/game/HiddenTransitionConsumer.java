/*
 * Timer callback from onAppStart. After the 100 ms delay, it sends CMD_TRANSITION_TO_HIDDEN to the
 * strategy. Unlike the floating consumer, it checks neither permission nor activity state.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class HiddenTransitionConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameUiStrategy strategy;

    HiddenTransitionConsumer(GameUiStrategy gameUiStrategy) {
        this.strategy = gameUiStrategy;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 956).isSupported) {
            GameUiStrategy strategy = this.strategy;
            // The Long tick from Observable.timer is used only in the patch check.
            Long value = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{value}, strategy, GameUiStrategy.patchRedirect, false, 1002).isSupported) {
                strategy.handleCommand(GameUiCommand.CMD_TRANSITION_TO_HIDDEN);
            }
        }
    }
}
