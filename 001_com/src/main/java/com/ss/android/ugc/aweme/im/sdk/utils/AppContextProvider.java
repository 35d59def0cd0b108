package com.ss.android.ugc.aweme.im.sdk.utils;

/**
 * Holds one value, made by {@link #create()} on the first {@link #get()} and kept after that.
 */
public abstract class AppContextProvider<T> {
    private volatile T instance;

    public abstract T create();

    public final T get() {
        T value = instance;
        if (value == null) {
            synchronized (this) {
                value = instance;
                if (value == null) {
                    value = create();
                    instance = value;
                }
            }
        }
        return value;
    }
}
