/*
 * Builds RxJava transformers that end a stream when a chosen lifecycle event arrives. from
 * attaches or reuses a tagged BindingFragment in the given FragmentManager and wraps its
 * lifecycleSubject; bindUntilEvent then pairs that observable with one event in an
 * UntilEventTransformer, which can be applied to any Observable through compose. Each static and
 * instance method checks PatchProxy first and returns the redirected result when one is supported.
 */
package com.bytedance.android.live.core.rxutils.rxlifecycle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.android.live.core.rxutils.rxlifecycle.internal.UntilEventTransformer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class LifecycleBinder<V> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Event source shared by every transformer this binder creates; when built by from it is the
     * fragment's BehaviorSubject.
     */
    private final Observable<V> lifecycle;

    private LifecycleBinder(Observable<V> lifecycle) {
        this.lifecycle = lifecycle;
    }

    public static LifecycleBinder<LifecycleEvent> from(FragmentManager fragmentManager) {
        LifecycleBinder binder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentManager}, (Object) null, patchRedirect, true, 7520);
        if (result.isSupported) {
            binder = (LifecycleBinder) result.result;
        } else {
            // The tag marks the single binding fragment per manager; a fragment under this tag
            // that is not a BindingFragment would fail this cast.
            BindingFragment fragment = (BindingFragment) fragmentManager.findFragmentByTag("_LIVE_LIFECYCLE_BINDING_FRAGMENT_");
            if (fragment == null) {
                BindingFragment newFragment = new BindingFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(newFragment, "_LIVE_LIFECYCLE_BINDING_FRAGMENT_");
                // commitAllowingStateLoss does not throw if the host has already saved its state,
                // and the transaction runs later; the subject is taken straight from newFragment,
                // so the binder works at once and events start when the fragment attaches.
                transaction.commitAllowingStateLoss();
                fragment = newFragment;
            } else if (fragment.isDetached()) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.attach(fragment);
                transaction.commitAllowingStateLoss();
            }

            binder = create(fragment.lifecycleSubject);
        }

        return binder;
    }

    private static <T> LifecycleBinder<T> create(Observable<T> lifecycle) {
        LifecycleBinder binder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lifecycle}, (Object) null, patchRedirect, true, 7519);
        if (result.isSupported) {
            binder = (LifecycleBinder) result.result;
        } else {
            binder = new LifecycleBinder(lifecycle);
        }

        return binder;
    }

    private static <T> T requireNonNull(T value, String message) {
        Object checked;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, message}, (Object) null, patchRedirect, true, 7523);
        if (result.isSupported) {
            checked = result.result;
        } else {
            if (value == null) {
                throw new NullPointerException(message);
            }

            checked = value;
        }

        return (T) checked;
    }

    public final <T> ObservableTransformer<T, T> bindUntilEvent(V event) {
        ObservableTransformer transformer;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 7526);
        if (result.isSupported) {
            transformer = (ObservableTransformer) result.result;
        } else {
            // A null event is rejected with NullPointerException("event == null") before any
            // transformer is built; the returned value is not needed.
            requireNonNull(event, "event == null");
            // A new transformer on each call; two built from the same lifecycle and event compare
            // equal through UntilEventTransformer.equals.
            transformer = new UntilEventTransformer(this.lifecycle, event);
        }

        return transformer;
    }
}
