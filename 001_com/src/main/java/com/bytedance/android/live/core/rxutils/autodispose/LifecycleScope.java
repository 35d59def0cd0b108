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
        return until(lifecycle, Lifecycle.Event.ON_DESTROY);
    }

    /** The same as {@link #until}, under the name the drawer entrance uses. */
    public static LifecycleScope from(final Lifecycle lifecycle, final Lifecycle.Event end) {
        return until(lifecycle, end);
    }

    /** The scope that ends at the lifecycle's event {@code end} (or when it is destroyed). */
    public static LifecycleScope until(final Lifecycle lifecycle, final Lifecycle.Event end) {
        return new LifecycleScope(Completable.create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onComplete();
                return;
            }
            LifecycleEventObserver observer = (source, event) -> {
                if (event == end || event == Lifecycle.Event.ON_DESTROY) {
                    emitter.onComplete();
                }
            };
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        }));
    }
}
