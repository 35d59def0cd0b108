package com.bytedance.android.live.core.utils.functional;

/** An action on one value (a view, an item). */
public interface Action<T> {
    void perform(T value);
}
