package com.bytedance.android.live.core.utils.callback;

/**
 * A one-value callback. Its implementers name its one method {@code call} or {@code onResult};
 * each hands on to the other, so a caller may use either.
 */
public interface Callback<T> {
    default void call(T value) {
        onResult(value);
    }

    default void onResult(T value) {
        call(value);
    }
}
