/*
 * LiveData observer that shows the strategy's dialog on each emitted Integer. Unlike the Lambda$3
 * observer, it does not call prepareDialog, so strategy.dialog must already be set or show()
 * throws.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameUiStrategy$$Lambda$6 implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameUiStrategy strategy;

    GameUiStrategy$$Lambda$6(GameUiStrategy gameUiStrategy) {
        this.strategy = gameUiStrategy;
    }

    @Override
    public final void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 963).isSupported) {
            GameUiStrategy strategy = this.strategy;
            // The value only goes to the patch check, so any emission triggers the show.
            Integer value = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{value}, strategy, GameUiStrategy.patchRedirect, false, 1016).isSupported) {
                strategy.dialog.show();
            }
        }
    }
}
