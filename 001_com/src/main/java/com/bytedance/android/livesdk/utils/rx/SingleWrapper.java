package com.bytedance.android.livesdk.utils.rx;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Single;

/** A single whose request runs once however many subscribe to it (start()). */
public final class SingleWrapper<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Single<T> source;

    SingleWrapper(Single<T> source) {
        this.source = source;
    }

    /** The source, run once and its answer kept for every subscriber. */
    public Single<T> start() {
        return source.cache();
    }
}
