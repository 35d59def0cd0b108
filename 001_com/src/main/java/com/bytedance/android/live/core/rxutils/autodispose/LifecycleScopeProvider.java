package com.bytedance.android.live.core.rxutils.autodispose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Scopes of a lifecycle owner that end at a chosen event of its lifecycle. */
public final class LifecycleScopeProvider {
    private LifecycleScopeProvider() {
    }

    public static LifecycleScope from(LifecycleOwner owner, Lifecycle.Event end) {
        return LifecycleScope.until(owner.getLifecycle(), end);
    }
}
