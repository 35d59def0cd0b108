package com.bytedance.android.live.core.rxutils.autodispose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import io.reactivex.Completable;

/** The scope of a lifecycle: it ends when the lifecycle is destroyed. */
public final class LifecycleScope {
    final Completable end;

    private LifecycleScope(Completable end) {
        this.end = end;
    }

    public static LifecycleScope from(final Lifecycle lifecycle) {
        return new LifecycleScope(Completable.create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onComplete();
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onComplete();
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }));
    }
}
