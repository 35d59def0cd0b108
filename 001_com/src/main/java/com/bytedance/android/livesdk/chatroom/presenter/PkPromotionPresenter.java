package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The promotion of the room's PK (the PK shown to more viewers): asked of the live server when a PK
 * starts; its view tells the anchor the answer. A failed request goes through
 * {@link PkPromotionErrorConsumer} and shows nothing.
 */
public class PkPromotionPresenter extends BasePresenter<PkPromotionPresenter.IView> {
    public static ChangeQuickRedirect quickRedirect;

    public interface IView {
        void onPromotion(Promotion promotion);
    }

    /** The server's answer: status 0 promoted, else why not; the prompt the anchor reads. */
    public static class Promotion {
        @SerializedName("status")
        public int status;
        @SerializedName("prompt")
        public String prompt;
    }

    /** Asks whether the PK of room {@code roomId} is promoted. */
    public Disposable fetchPromotion(long roomId) {
        return Observable.defer(() -> AppDependenciesImpl.getInstance().getNetworkClient().create(RoomRetrofitApi.class)
                        .fetchPkPromotion(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (getView() != null && response.data != null) {
                        getView().onPromotion(response.data);
                    }
                }, new PkPromotionErrorConsumer(this));
    }
}
