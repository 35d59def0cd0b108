package com.bytedance.android.livesdk.response.callback;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** Runs a request and hands its answer's data, or its error, to the callback set. */
public class ResponsePresenter<T> {
    public static ChangeQuickRedirect patchRedirect;

    /** Told the answer's data or the error of each request. */
    public interface Callback<T> {
        void onSuccess(T data);

        void onError(Throwable error);
    }

    private Callback<T> callback;

    public ResponsePresenter(Callback<T> callback) {
        this.callback = callback;
    }

    public Callback<T> getCallback() {
        return callback;
    }

    @SuppressWarnings("unchecked")
    public Disposable request(Observable<ApiResponse2<T>> request) {
        return request.subscribe(new ResponseConsumer(this), new ErrorConsumer(this));
    }
}
