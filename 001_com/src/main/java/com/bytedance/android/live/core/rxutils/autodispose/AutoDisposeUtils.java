/*
 * Each method forwards to AutoDispose.bind: an owner's streams are disposed at ON_DESTROY, or at
 * once if already destroyed, and a view's when it is detached from its window.
 */
package com.bytedance.android.live.core.rxutils.autodispose;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/** The same bindings as AutoDispose, under the names some callers use. */
public final class AutoDisposeUtils {
    private AutoDisposeUtils() {
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return AutoDispose.bind(owner);
    }

    public static <T> AutoDisposeConverter<T> bind(View view) {
        return AutoDispose.bind(view);
    }

    public static <T> AutoDisposeConverter<T> autoDisposable(LifecycleOwner owner) {
        return AutoDispose.bind(owner);
    }
}
