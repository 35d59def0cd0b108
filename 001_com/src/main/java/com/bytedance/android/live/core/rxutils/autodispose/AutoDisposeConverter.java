package com.bytedance.android.live.core.rxutils.autodispose;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeConverter;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleConverter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * What {@code as(AutoDispose.bind(...))} turns a stream into: every subscription made through it
 * is disposed when the scope ends ({@code end} completes).
 */
public final class AutoDisposeConverter<T> implements ObservableConverter<T, AutoDisposeObservable<T>>,
        SingleConverter<T, AutoDisposeSingle<T>>, MaybeConverter<T, AutoDisposeObservable<T>> {
    private final Completable end;

    AutoDisposeConverter(Completable end) {
        this.end = end;
    }

    private <D extends Disposable> D untilEnd(D subscription) {
        end.subscribe(subscription::dispose, Functions.emptyConsumer());
        return subscription;
    }

    @Override
    public AutoDisposeObservable<T> apply(final Observable<T> upstream) {
        return new AutoDisposeObservable<T>() {
            @Override
            public Disposable subscribe() {
                return untilEnd(upstream.subscribe());
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext) {
                return untilEnd(upstream.subscribe(onNext));
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
                return untilEnd(upstream.subscribe(onNext, onError));
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
                return untilEnd(upstream.subscribe(onNext, onError, onComplete));
            }

            @Override
            public void subscribe(Observer<? super T> observer) {
                upstream.takeUntil(end.toObservable()).subscribe(observer);
            }
        };
    }

    /** A Maybe is bound as the stream of its one value. */
    @Override
    public AutoDisposeObservable<T> apply(final Maybe<T> upstream) {
        return apply(upstream.toObservable());
    }

    @Override
    public AutoDisposeSingle<T> apply(final Single<T> upstream) {
        return new DisposableSingleProxy<T>() {
            @Override
            public Disposable subscribe() {
                return untilEnd(upstream.subscribe());
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onSuccess) {
                return untilEnd(upstream.subscribe(onSuccess));
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
                return untilEnd(upstream.subscribe(onSuccess, onError));
            }

            @Override
            public void subscribe(SingleObserver<? super T> observer) {
                upstream.takeUntil(end).subscribe(observer);
            }
        };
    }
}
