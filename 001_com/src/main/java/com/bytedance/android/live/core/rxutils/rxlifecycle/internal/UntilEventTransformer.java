/*
 * Makes an upstream Observable stop as soon as a lifecycle observable emits a given event. apply
 * derives a stop signal from the lifecycle (filter by EqualsPredicate, keep the first match) and
 * hands it to takeUntil; equals, hashCode and toString are value-based on the lifecycle and event
 * pair. Every method checks its PatchProxy redirect first, and the stop-signal step also checks
 * EventPatch.patchRedirect.
 */
package com.bytedance.android.live.core.rxutils.rxlifecycle.internal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class UntilEventTransformer<T, R> implements ObservableTransformer<T, T> {
    public static ChangeQuickRedirect patchRedirect;
    private final Observable<R> lifecycle;
    private final R event;

    public UntilEventTransformer(Observable<R> lifecycle, R event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    public final ObservableSource<T> apply(Observable<T> upstream) {
        ObservableSource source;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{upstream}, this, patchRedirect, false, 7532);
        if (result.isSupported) {
            source = (ObservableSource) result.result;
        } else {
            Observable lifecycleObservable = this.lifecycle;
            Object targetEvent = this.event;
            Observable stopSignal;
            PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{lifecycleObservable, targetEvent}, (Object) null, EventPatch.patchRedirect, true, 7529);
            if (helperResult.isSupported) {
                stopSignal = (Observable) helperResult.result;
            } else {
                // take(1) drops the lifecycle subscription after the first match. With the
                // BehaviorSubject from BindingFragment the latest event is replayed on subscribe:
                // binding to DESTROY after DESTROY already fired ends the stream at once, while
                // binding to DESTROY when the last event was STOP lets items flow until DESTROY
                // arrives.
                stopSignal = lifecycleObservable.filter(new EqualsPredicate(targetEvent)).take(1L);
            }

            // takeUntil completes downstream and disposes upstream when stopSignal emits; the
            // transformer holds no per-stream state, so one instance can be applied to many
            // streams.
            source = upstream.takeUntil(stopSignal);
        }

        return source;
    }

    public final boolean equals(Object other) {
        boolean equal;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, patchRedirect, false, 7531);
        if (result.isSupported) {
            equal = (Boolean) result.result;
        } else if (this == other) {
            equal = true;
        } else if (other == null) {
            equal = false;
        } else if (this.getClass() != other.getClass()) {
            equal = false;
        } else {
            UntilEventTransformer that = (UntilEventTransformer) other;
            // Both fields are dereferenced here, so they must be non-null; bindUntilEvent ensures
            // this for event.
            if (!this.lifecycle.equals(that.lifecycle)) {
                equal = false;
            } else {
                equal = this.event.equals(that.event);
            }
        }

        return equal;
    }

    public final int hashCode() {
        int hash;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7530);
        if (result.isSupported) {
            hash = (Integer) result.result;
        } else {
            // Hashes the same two fields that equals compares, so equal transformers hash alike.
            hash = this.lifecycle.hashCode() * 31 + this.event.hashCode();
        }

        return hash;
    }

    public final String toString() {
        String text;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7533);
        if (result.isSupported) {
            text = (String) result.result;
        } else {
            StringBuilder builder = new StringBuilder("UntilEventObservableTransformer{lifecycle=");
            builder.append(this.lifecycle);
            builder.append(", event=");
            builder.append(this.event);
            builder.append('}');
            text = builder.toString();
        }

        return text;
    }
}
