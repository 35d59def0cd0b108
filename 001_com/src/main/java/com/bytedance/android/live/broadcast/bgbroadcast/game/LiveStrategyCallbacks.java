package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.app.Activity;
import android.content.Context;

import com.bytedance.android.live.broadcast.api.ViewPostRunnable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public final class LiveStrategyCallbacks implements ViewPostRunnable {
    public static ChangeQuickRedirect patchRedirect;
    final GameUiStrategy strategy;

    LiveStrategyCallbacks(GameUiStrategy gameUiStrategy) {
        this.strategy = gameUiStrategy;
    }

    /**
     * The app came to the foreground: cancels earlier timers, then stores a 100 ms timer that sends
     * the hide command on the main thread. Errors go to a no-op consumer instead of the RxJava
     * global handler.
     */
    @Override
    public final void onAppStart() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 969).isSupported) {
            GameUiStrategy strategy = this.strategy;
            if (!PatchProxy.proxy(new Object[0], strategy, GameUiStrategy.patchRedirect, false, 1033).isSupported) {
                strategy.cancelTimers();
                strategy.hideTimerDisposable = Observable.timer(100L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new HiddenTransitionConsumer(strategy), NoOpConsumer.INSTANCE);
            }
        }
    }

    /**
     * The app went to the background: same pattern with a 500 ms delay toward the floating state.
     * The context argument is never used.
     */
    @Override
    public final void onAppStop(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 970).isSupported) {
            GameUiStrategy strategy = this.strategy;
            if (!PatchProxy.proxy(new Object[0], strategy, GameUiStrategy.patchRedirect, false, 1021).isSupported) {
                strategy.cancelTimers();
                // The disposable is kept on the strategy so a later cancelTimers call can stop it
                // before it fires.
                strategy.floatingTimerDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new FloatingTransitionConsumer(strategy), NoOpObjectConsumer.INSTANCE);
            }
        }
    }

    /**
     * These lifecycle hooks do nothing.
     */
    public final void onActivityCreated(Activity activity) {
    }

    public final void onActivityStarted(Activity activity) {
    }

    public final void onActivityResumed(Activity activity) {
    }

    public final void onActivityPaused(Activity activity) {
    }

    public final void onActivityStopped(Activity activity) {
    }

    public final void onActivityDestroyed(Activity activity) {
    }
}
