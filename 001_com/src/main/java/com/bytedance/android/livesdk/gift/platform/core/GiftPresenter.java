package com.bytedance.android.livesdk.gift.platform.core;

import android.os.SystemClock;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.core.api.GiftApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends gifts in a room for its view (the room's gift layer, GiftWidget): the send's answer, tagged
 * with the tag the send was made with, reaches the view's onGiftListLoaded; a failure, or an answer
 * with no data, its onGiftListError. Each answer and failure is logged (GiftResponseConsumer,
 * GiftErrorConsumer), even once the view is gone.
 */
public class GiftPresenter {
    public static ChangeQuickRedirect redirect;

    /** What the presenter's view hears of a send. */
    public interface GiftView {
        void onGiftListLoaded(GiftListData data);

        void onGiftListError(Throwable error);
    }

    Room room;
    private GiftView giftView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(GiftView view, Room room) {
        this.giftView = view;
        this.room = room;
    }

    /** The view hears no more answers; sends under way are dropped. */
    public void detachView() {
        giftView = null;
        disposables.clear();
    }

    public GiftView getGiftView() {
        return giftView;
    }

    /** Sends count of the gift to the user (the room's anchor when none) in the attached room. */
    public void sendGift(long giftId, User toUser, int count, String requestTag) {
        if (room == null) {
            return;
        }
        UserHostService users = ServiceManager.getService(UserHostService.class);
        long userId = users != null ? users.user().getCurrentUserId() : 0L;
        User receiver = toUser != null ? toUser : room.getOwner();
        long startTime = SystemClock.uptimeMillis();
        disposables.add(ApiServiceProvider.getInstance().getService(GiftApi.class)
                .sendGift(giftId, room.getId(), receiver != null ? receiver.getId() : 0L, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftResponseConsumer(this, userId, startTime, requestTag), new GiftErrorConsumer(this, userId)));
    }
}
