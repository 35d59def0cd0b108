package com.bytedance.android.live.core.rxutils.autodispose;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** A Single whose subscriptions end by themselves when their scope (a lifecycle, a view) ends. */
public interface AutoDisposeSingle<T> {
    Disposable subscribe();

    Disposable subscribe(Consumer<? super T> onSuccess);

    Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError);

    void subscribe(SingleObserver<? super T> observer);
}
