package com.bytedance.android.live.core.rxutils.autodispose;

import androidx.lifecycle.LifecycleOwner;

/** The lifecycle binding of AutoDispose, under the name some callers use. */
public final class DisposeConverters {
    private DisposeConverters() {
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return AutoDispose.bind(owner);
    }
}
