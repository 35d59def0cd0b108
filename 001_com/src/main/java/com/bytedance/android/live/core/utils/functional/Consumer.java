package com.bytedance.android.live.core.utils.functional;

/** Takes one value; unlike RxJava's, it throws nothing. */
public interface Consumer<T> {
    void accept(T value);
}
