/*
 * Collects static helpers for Rx chains: lifecycle transformers that end a stream when an activity
 * or fragment is destroyed, calls of RxJava function interfaces that rethrow checked failures
 * unchecked, and shared do-nothing consumers. Methods with bodies of their own first ask
 * PatchProxy.proxy with their own id and return the redirect's result when isSupported is true.
 * The short delegates and getters skip that check.
 */
package com.bytedance.android.live.core.rxutils;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bytedance.android.live.core.rxutils.rxlifecycle.LifecycleBinder;
import com.bytedance.android.live.core.rxutils.rxlifecycle.LifecycleEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.internal.util.ExceptionHelper;

/**
 * Util method for building Rx chain.
 */
public final class RxUtils {
    public static ChangeQuickRedirect quickRedirect;
    public static final Object lock = new Object();
    /**
     * Static and reached only through the getters; getErrorConsumer and ignoreError hand out the
     * same instance.
     */
    private static Consumer<Throwable> errorConsumer = NoOpErrorConsumer.instance;
    private static Consumer<Object> noOpConsumer = NoOpConsumer.instance;

    /**
     * Returns a new IoToMainTransformer on every call; nothing is cached.
     */
    public static <T> IoToMainTransformer<T> createSubject() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7249);
        if (result.isSupported) {
            return (IoToMainTransformer) result.result;
        }
        return new IoToMainTransformer();
    }

    /**
     * Only an AppCompatActivity can be bound, through a LifecycleBinder on its support fragment
     * manager that ends the stream at DESTROY. Any other Activity, or null, gets
     * IdentityTransformer, so its stream runs unbounded by the lifecycle.
     */
    public static <T> ObservableTransformer<T, T> bindActivity(Activity activity) {
        LifecycleEvent lifecycleEvent = LifecycleEvent.DESTROY;
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, lifecycleEvent}, null, changeQuickRedirect, true, 7254);
        if (result.isSupported) {
            return (ObservableTransformer) result.result;
        }
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            ChangeQuickRedirect binderRedirect = LifecycleBinder.patchRedirect;
            // A second redirect, on LifecycleBinder, may supply the binder in place of
            // LifecycleBinder.from.
            PatchProxyResult binderResult = PatchProxy.proxy(new Object[]{appCompatActivity}, null, binderRedirect, true, 7521);
            LifecycleBinder binder;
            if (binderResult.isSupported) {
                binder = (LifecycleBinder) binderResult.result;
            } else {
                binder = LifecycleBinder.from(appCompatActivity.getSupportFragmentManager());
            }
            return binder.bindUntilEvent(lifecycleEvent);
        }
        return IdentityTransformer.instance;
    }

    /** Ends the stream with the fragment, as {@link #bindFragment} does. */
    public static <T> ObservableTransformer<T, T> bindLifecycle(Fragment fragment) {
        return bindFragment(fragment);
    }

    public static <T> ObservableTransformer<T, T> bindFragment(Fragment fragment) {
        return bindFragmentUntil(fragment, LifecycleEvent.DESTROY);
    }

    /**
     * Uses the child fragment manager, so the binder sits under this fragment. A null fragment
     * throws NullPointerException unless a redirect answers first.
     */
    private static <T> ObservableTransformer<T, T> bindFragmentUntil(Fragment fragment, LifecycleEvent lifecycleEvent) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment, lifecycleEvent}, null, changeQuickRedirect, true, 7255);
        if (result.isSupported) {
            return (ObservableTransformer) result.result;
        }
        return LifecycleBinder.from(fragment.getChildFragmentManager()).bindUntilEvent(lifecycleEvent);
    }

    /**
     * Runs the function and rethrows failures unchecked through ExceptionHelper.wrapOrThrow. An
     * Error is thrown as is, a RuntimeException is returned for throwing, and a checked exception
     * is wrapped in a RuntimeException, so callers need no throws clause.
     */
    public static <T, U, R> R applyBiFunction(BiFunction<T, U, R> biFunction, T t, U u) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{biFunction, t, u}, null, changeQuickRedirect, true, 7257);
        if (result.isSupported) {
            return (R) result.result;
        }
        try {
            return biFunction.apply(t, u);
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * Three-argument form of applyBiFunction, with the same rethrow rules.
     */
    public static <T1, T2, T3, R> R applyFunction3(Function3<T1, T2, T3, R> function3, T1 t1, T2 t2, T3 t3) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{function3, t1, t2, t3}, null, changeQuickRedirect, true, 7261);
        if (result.isSupported) {
            return (R) result.result;
        }
        try {
            return function3.apply(t1, t2, t3);
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * Four-argument form, with the same rethrow rules as applyBiFunction.
     */
    public static <T1, T2, T3, T4, R> R applyFunction4(Function4<T1, T2, T3, T4, R> function4, T1 t1, T2 t2, T3 t3, T4 t4) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{function4, t1, t2, t3, t4}, null, changeQuickRedirect, true, 7250);
        if (result.isSupported) {
            return (R) result.result;
        }
        try {
            return function4.apply(t1, t2, t3, t4);
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    /**
     * One-argument form, with the same rethrow rules as applyBiFunction.
     */
    public static <T, R> R applyFunction(Function<T, R> function, T t) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{function, t}, null, changeQuickRedirect, true, 7248);
        if (result.isSupported) {
            return (R) result.result;
        }
        try {
            return function.apply(t);
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

    public static Consumer<Throwable> getErrorConsumer() {
        return errorConsumer;
    }

    /**
     * Returns the same shared NoOpErrorConsumer as getErrorConsumer. Passing it as onError counts
     * the error as handled, so RxJava does not route it to its global error handler.
     */
    public static Consumer<Throwable> ignoreError() {
        return errorConsumer;
    }

    /**
     * Shared NoOpConsumer, for subscriptions whose values are not needed.
     */
    public static Consumer<Object> getNoOpConsumer() {
        return noOpConsumer;
    }

    /** {@link RxUtil#subscribeWithTag} under the name the portal module calls. */
    public static <T> Disposable subscribeWithLog(Observable<T> observable, String tag, Consumer<? super T> onNext) {
        return RxUtil.subscribeWithTag(observable, tag, onNext);
    }
}
