/*
 * ViewModel base that ties Rx subscriptions and LiveData observers to its own lifetime.
 * Subscriptions added through addDisposable and the LiveData-observer pairs it holds are released
 * in onCleared. onCleared then emits DESTROY on lifecycleSubject for streams waiting on the end of
 * the model.
 */
package com.bytedance.android.live.core.rxutils;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.bytedance.android.live.core.rxutils.rxlifecycle.LifecycleEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

public class RxViewModel extends ViewModel {
    public static ChangeQuickRedirect quickRedirect;

    private final CompositeDisposable disposables;
    /**
     * A BehaviorSubject replays its latest event, so anything subscribing after onCleared still
     * receives DESTROY at once.
     */
    public final BehaviorSubject<LifecycleEvent> lifecycleSubject;
    private final List<Pair<LiveData, Observer>> liveDataSources;

    public RxViewModel() {
        this.disposables = new CompositeDisposable();
        this.lifecycleSubject = BehaviorSubject.create();
        this.liveDataSources = new ArrayList<>();
    }

    public final void addDisposable(Disposable disposable) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 7311).isSupported) {
            return;
        }
        this.disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7310).isSupported) {
            return;
        }
        // clear disposes every held subscription but leaves the container usable, so later
        // addDisposable calls are still tracked.
        this.disposables.clear();
        for (Pair<LiveData, Observer> pair : this.liveDataSources) {
            LiveData liveData = pair.first;
            Observer observer = pair.second;
            liveData.removeObserver(observer);
        }
        this.liveDataSources.clear();
        this.lifecycleSubject.onNext(LifecycleEvent.DESTROY);
    }
}
