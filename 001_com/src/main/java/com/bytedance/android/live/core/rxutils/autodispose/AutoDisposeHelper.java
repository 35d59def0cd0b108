/*
 * Each method forwards to AutoDispose.bind; the Dialog one binds to the dialog or its activity if
 * either is a LifecycleOwner, otherwise to a scope that never ends.
 */
package com.bytedance.android.live.core.rxutils.autodispose;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

/** The same bindings as AutoDispose, under the names some callers use. */
public final class AutoDisposeHelper {
    private AutoDisposeHelper() {
    }

    public static <T> AutoDisposeConverter<T> bind(LifecycleOwner owner) {
        return AutoDispose.bind(owner);
    }

    public static <T> AutoDisposeConverter<T> bind(Dialog dialog) {
        return AutoDispose.bind(dialog);
    }

    public static <T> AutoDisposeConverter<T> bindOwner(LifecycleOwner owner) {
        return AutoDispose.bind(owner);
    }
}
