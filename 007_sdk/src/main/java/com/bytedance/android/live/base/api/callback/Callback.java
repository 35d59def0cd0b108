package com.bytedance.android.live.base.api.callback;

/**
 * Receives one value from the live plugin.
 */
public interface Callback<T> {
    void invoke(T value);
}
