package com.bytedance.android.live.core.utils.functional;

/** Takes one item (a landscape control, a row) and acts on it. */
public interface ItemConsumer<T> {
    void accept(T item);
}
