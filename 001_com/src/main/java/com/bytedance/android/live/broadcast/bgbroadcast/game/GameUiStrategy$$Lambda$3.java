/*
 * LiveData observer that, on each emitted Integer, calls prepareDialog on the strategy and then
 * shows the strategy's dialog.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GameUiStrategy$$Lambda$3 implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameUiStrategy strategy;

    GameUiStrategy$$Lambda$3(GameUiStrategy gameUiStrategy) {
        this.strategy = gameUiStrategy;
    }

    @Override
    public final void onChanged(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 960).isSupported) {
            GameUiStrategy strategy = this.strategy;
            // The Integer is only forwarded to the patch check, so the observer reacts to any
            // change, whatever the value.
            Integer value = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{value}, strategy, GameUiStrategy.patchRedirect, false, 1007).isSupported) {
                // prepareDialog runs before strategy.dialog.show(), so whatever setup it does is
                // in place when the dialog appears.
                strategy.prepareDialog();
                strategy.dialog.show();
            }
        }
    }
}
