package com.bytedance.android.live.core.rxutils.view;

import android.view.View;

import io.reactivex.Observable;

/** A view's events as Rx streams. */
public final class RxViewUtils {
    private RxViewUtils() {
    }

    /** Each click on the view, until the subscription ends (which takes the listener off). */
    public static Observable<Object> clicks(View view) {
        return Observable.create(emitter -> {
            view.setOnClickListener(v -> emitter.onNext(v));
            emitter.setCancellable(() -> view.setOnClickListener(null));
        });
    }
}
