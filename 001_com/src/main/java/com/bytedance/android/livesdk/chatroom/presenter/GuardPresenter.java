package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdk.chatroom.model.BasicInfoHolder;
import com.bytedance.android.livesdk.chatroom.model.GuardInfo;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Asks the server for a room's guard and its guard list; its view shows the guard list, the guard
 * info or the error.
 */
public final class GuardPresenter extends BasePresenter<GuardPresenter.IView> {
    public static ChangeQuickRedirect quickRedirect;

    public interface IView extends IWidget {
        void showGuardList(BasicInfoHolder basicInfoHolder);

        void showError(Throwable th);

        void showGuardInfo(GuardInfo guardInfo);
    }

    /** Asks for the room's guard: its view shows it ({@link GuardDataConsumer}) or the error. */
    public void fetchGuardInfo(long roomId, long anchorId) {
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class).fetchGuardInfo(roomId, anchorId)
                .compose(RxUtils.createSubject()).as(bindToLifecycle()))
                .subscribe(new GuardDataConsumer(this), new GuardErrorConsumer(this));
    }

    /** Asks for the room's guard list: its view shows it ({@link GuardRecordConsumer}) or the error. */
    public void fetchGuardList(long roomId, long anchorId) {
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class).fetchGuardList(roomId, anchorId)
                .compose(RxUtils.createSubject()).as(bindToLifecycle()))
                .subscribe(new GuardRecordConsumer(this), new GuardFailureConsumer(this));
    }

}
