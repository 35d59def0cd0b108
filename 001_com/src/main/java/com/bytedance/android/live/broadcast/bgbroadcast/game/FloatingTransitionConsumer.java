/*
 * Timer callback from onAppStop. After the 500 ms delay, it moves the game UI to its floating
 * state, but only when the activity holds the floating-window permission and has not been
 * destroyed.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.os.Build;

import com.bytedance.android.livesdk.floatwindow.FloatWindowManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FloatingTransitionConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameUiStrategy strategy;

    FloatingTransitionConsumer(GameUiStrategy gameUiStrategy) {
        this.strategy = gameUiStrategy;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 961).isSupported) {
            GameUiStrategy strategy = this.strategy;
            // The timer emits a Long tick, and its value is used only in the patch check.
            Long value = (Long) obj;
            // All three must hold: no patch took over, permission is granted, and the activity is
            // alive. isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices skip
            // that check and treat the activity as alive.
            if (!PatchProxy.proxy(new Object[]{value}, strategy, GameUiStrategy.patchRedirect, false, 1006).isSupported
                    && FloatWindowManager.hasPermission(strategy.activity)
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !strategy.activity.isDestroyed())) {
                strategy.handleCommand(GameUiCommand.CMD_TRANSITION_TO_FLOATING);
            }
        }
    }
}
