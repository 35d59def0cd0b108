package com.bytedance.android.live.core.utils.functional;

/**
 * A one-value callback. Its implementers name its one method {@code call}, {@code invoke} or
 * {@code onResult}; each hands on to the next, so a caller may use any.
 */
public interface Callback<T> {
    default void call(T value) {
        invoke(value);
    }

    default void invoke(T value) {
        onResult(value);
    }

    default void onResult(T value) {
        call(value);
    }
}
