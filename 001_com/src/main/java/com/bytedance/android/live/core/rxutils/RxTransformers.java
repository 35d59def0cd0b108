package com.bytedance.android.live.core.rxutils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Transformers that run a request off the main thread and answer on it. */
public final class RxTransformers {
    private RxTransformers() {
    }

    public static <T> ObservableTransformer<T, T> observableTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The same transformer, under the name the wallet's requests use. */
    public static <T> ObservableTransformer<T, T> createSubject() {
        return observableTransformer();
    }
}
