package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a room request for its view and tells the view how it went: an answer is a success
 * ({@link RoomSuccessConsumer}), an error a failure ({@link RoomErrorConsumer}); a detached view
 * hears nothing.
 */
public class RoomPresenter extends BasePresenter<RoomPresenter.IView> {
    public static ChangeQuickRedirect patchRedirect;

    public Disposable send(Observable<? extends ApiResponse2<?>> request) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RoomSuccessConsumer(this), new RoomErrorConsumer(this));
    }

    public interface IView {
        void onRequestSuccess();

        void onRequestFailed(Throwable throwable);
    }
}
