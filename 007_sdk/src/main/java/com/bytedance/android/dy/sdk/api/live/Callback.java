package com.bytedance.android.dy.sdk.api.live;

/**
 * Receives one value.
 */
public interface Callback<T> {
    void invoke(T value);
}
