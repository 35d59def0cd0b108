/*
 * A caller writes observable.as(RxConverters.wrap()) to get a wrapper whose start() caches the
 * stream.
 */
package com.bytedance.android.livesdk.utils.rx;

import io.reactivex.ObservableConverter;

/** Converters for Observable.as. */
public final class RxConverters {
    private RxConverters() {
    }

    public static <T> ObservableConverter<T, ObservableWrapper<T>> wrap() {
        return ObservableWrapper::new;
    }
}
