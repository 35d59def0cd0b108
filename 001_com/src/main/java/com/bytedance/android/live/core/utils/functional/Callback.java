package com.bytedance.android.live.core.utils.functional;

/**
 * A one-value callback. Its implementers name its one method {@code call} or {@code invoke};
 * each hands on to the other, so a caller may use either.
 */
public interface Callback<T> {
    default void call(T value) {
        invoke(value);
    }

    default void invoke(T value) {
        call(value);
    }
}
