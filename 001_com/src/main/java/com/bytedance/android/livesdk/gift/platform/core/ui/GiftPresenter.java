package com.bytedance.android.livesdk.gift.platform.core.ui;

import android.os.SystemClock;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.gift.callback.GiftLoadListener;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.gift.platform.core.api.GiftApi;
import com.bytedance.android.livesdk.gift.platform.core.api.PropApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The viewer's props in a room for a listener (the gift panel's list view model): it loads the prop
 * list (again whenever the signed-in user changes) and sends a prop. Each answer, a GiftListData
 * with the props as they are now, reaches the listener's onGiftLoaded, a failure its onError; both
 * then call onFinish. Answers and failures are logged (GiftLogger).
 */
public class GiftPresenter {
    public static ChangeQuickRedirect patchRedirect;

    final CompositeDisposable disposables = new CompositeDisposable();
    Room room;
    private GiftLoadListener listener;

    /** Hands the answers to the listener and loads the prop list each time the user changes. */
    public void attachView(Room room, GiftLoadListener listener) {
        this.room = room;
        this.listener = listener;
        UserHostService users = ServiceManager.getService(UserHostService.class);
        if (users != null) {
            users.user().observeUpdate().doOnNext(user -> loadPropList()).subscribe(new GiftPresenter$1(this));
        }
    }

    /** The listener hears no more answers; requests under way are dropped. */
    public void detachView() {
        listener = null;
        disposables.clear();
    }

    private long userId() {
        UserHostService users = ServiceManager.getService(UserHostService.class);
        return users != null ? users.user().getCurrentUserId() : 0L;
    }

    public void loadPropList() {
        if (room == null) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        long roomId = room.getId();
        disposables.add(ApiServiceProvider.getInstance().getService(PropApi.class).getPropList(roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftListResponseConsumer(this, userId(), roomId, SystemClock.uptimeMillis()),
                        new GiftErrorConsumer(this, userId(), roomId)));
    }

    /** Sends count of the prop to the user (the room's anchor when none). */
    public void sendProp(long propId, User toUser, int count) {
        if (room == null) {
            return;
        }
        if (listener != null) {
            listener.onStart();
        }
        User receiver = toUser != null ? toUser : room.getOwner();
        disposables.add(ApiServiceProvider.getInstance().getService(GiftApi.class)
                .sendProp(propId, room.getId(), receiver != null ? receiver.getId() : 0L, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftResponseConsumer(this, userId(), SystemClock.uptimeMillis()),
                        new GiftRequestErrorConsumer(this, userId())));
    }

    void handleGiftListData(com.bytedance.android.livesdk.gift.model.GiftListData data) {
        GiftLoadListener current = listener;
        if (current != null) {
            current.onGiftLoaded(data);
            current.onFinish();
        }
    }

    void handleError(Exception error) {
        GiftLoadListener current = listener;
        if (current != null) {
            current.onError(error);
            current.onFinish();
        }
    }
}
