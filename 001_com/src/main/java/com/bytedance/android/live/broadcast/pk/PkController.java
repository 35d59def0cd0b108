package com.bytedance.android.live.broadcast.pk;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Sends the anchor's PK requests and tells their outcome: each answer (ResponseConsumer) or failure
 * (ErrorConsumer) is handled by its request's type, then the listener hears status 0 (a failure of the
 * server first passes its error code). A request of type 4 ends the PK: the anchor is free whatever
 * its answer; another request that succeeds engages the anchor.
 */
public class PkController {
    public static ChangeQuickRedirect changeQuickRedirect;

    final StatusListener listener;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean free = true;

    public PkController(StatusListener listener) {
        this.listener = listener;
    }

    public void request(int requestType, Observable<? extends ApiResponse2<?>> call) {
        disposables.add(call.subscribe(new ResponseConsumer(this, requestType), new ErrorConsumer(this, requestType)));
    }

    /** [result] 0 the request succeeded, 1 it failed with [error]: only the anchor's freedom is kept. */
    void handleResult(boolean free, int result, Throwable error) {
        if (free) {
            this.free = true;
        } else if (result == 0) {
            this.free = false;
        }
    }

    public boolean isFree() {
        return free;
    }

    /** Drops the pending requests; the controller can still send new ones afterwards. */
    public void release() {
        disposables.clear();
    }
}
