package com.bytedance.android.live.core.utils;

/** A callback of no value, run later through {@link CallbackRunnable}. */
public interface Callback {
    void call();
}
