package com.bytedance.android.live.base.api.callback;

/**
 * Receives the result of a call to the live plugin, or its failure.
 */
public interface CommonCallback<T, E> {
    void onSuccess(T result);

    void onFail(E error);
}
