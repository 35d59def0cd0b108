/*
 * Turns an Observable, Maybe or Single into a scope-bound stream whose subscriptions are cut when
 * end completes. The callback overloads go through boundUntilEnd, which subscribes to end beside
 * each stream and disposes the stream when end completes. The Observable's Observer overload uses
 * takeUntil instead, so that observer receives onComplete at scope end. A Maybe becomes an
 * Observable first.
 */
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
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/**
 * What {@code as(AutoDispose.bind(...))} turns a stream into: every subscription made through it
 * is disposed when the scope ends ({@code end} completes).
 */
public final class AutoDisposeConverter<T> implements ObservableConverter<T, AutoDisposeObservable<T>>,
        SingleConverter<T, AutoDisposeSingle<T>>, MaybeConverter<T, AutoDisposeObservable<T>> {
    /**
     * Completes when the scope ends; each bound subscription subscribes to it separately, and
     * boundUntilEnd ignores an error from it.
     */
    private final Completable end;

    AutoDisposeConverter(Completable end) {
        this.end = end;
    }

    private Observable<T> boundUntilEnd(final Observable<T> source) {
        return Observable.defer(() -> {
            // defer makes a fresh link per subscriber; it holds that subscriber's subscription to
            // end, and doFinally disposes it on termination or dispose, so a finished stream stops
            // listening to the scope.
            final SerialDisposable link = new SerialDisposable();
            // doOnSubscribe sits below doFinally, so d is the doFinally stage's disposable, and
            // disposing it at scope end also runs doFinally.
            return source.doFinally(link::dispose)
                    .doOnSubscribe(d -> link.set(end.subscribe(d::dispose, Functions.emptyConsumer())));
        });
    }

    private Single<T> boundUntilEnd(final Single<T> source) {
        return Single.defer(() -> {
            final SerialDisposable link = new SerialDisposable();
            return source.doFinally(link::dispose)
                    .doOnSubscribe(d -> link.set(end.subscribe(d::dispose, Functions.emptyConsumer())));
        });
    }

    @Override
    public AutoDisposeObservable<T> apply(final Observable<T> upstream) {
        return new AutoDisposeObservable<T>() {
            @Override
            public Disposable subscribe() {
                return boundUntilEnd(upstream).subscribe();
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext) {
                return boundUntilEnd(upstream).subscribe(onNext);
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
                return boundUntilEnd(upstream).subscribe(onNext, onError);
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
                return boundUntilEnd(upstream).subscribe(onNext, onError, onComplete);
            }

            @Override
            public void subscribe(Observer<? super T> observer) {
                // Unlike the callback overloads, takeUntil ends this observer with onComplete when
                // end completes, and passes on an error from end.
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
                return boundUntilEnd(upstream).subscribe();
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onSuccess) {
                return boundUntilEnd(upstream).subscribe(onSuccess);
            }

            @Override
            public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
                return boundUntilEnd(upstream).subscribe(onSuccess, onError);
            }

            @Override
            public void subscribe(SingleObserver<? super T> observer) {
                // Bound with boundUntilEnd too, so at scope end this observer is disposed without
                // any signal rather than completed.
                boundUntilEnd(upstream).subscribe(observer);
            }
        };
    }
}
