package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKMatchInviteContract;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.interact.model.PkInviteResult;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * The random match invite page's presenter: it counts down the seconds the matched rival's invite
 * waits for an answer (start, countdown); the anchor's own PK invite to a room (invite,
 * inviteWithText) goes through LinkApi.inviteWithBattleOn with the PK length set.
 */
public final class InteractDialogPKMatchInvitePresenter extends InteractDialogPKMatchInviteContract.Presenter {
    public static ChangeQuickRedirect patchRedirect;
    private final int seconds;
    private Disposable countdown;

    public InteractDialogPKMatchInvitePresenter(InteractDialogPKMatchInviteContract.View view, int seconds) {
        super(view);
        this.seconds = seconds;
    }

    @Override
    public void start() {
        countdown(seconds);
    }

    /** Shows {@code seconds}, then one second less each second down to 0. */
    @Override
    public void countdown(int seconds) {
        if (countdown != null) {
            countdown.dispose();
        }
        view.showCountdown(seconds);
        countdown = Observable.interval(1, TimeUnit.SECONDS).take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(tick -> view.showCountdown((int) (seconds - tick - 1)));
    }

    @Override
    public void invite(int type, long roomId, long userId, long targetId, String text) {
        send(type, roomId, targetId, text);
    }

    @Override
    public void inviteWithText(long roomId, long userId, long targetRoomId, long targetUserId, String text) {
        send(dataHolder.inviteType, roomId, targetUserId, text);
    }

    /** An invite sent keeps its channel. */
    @SuppressWarnings("unchecked")
    private void send(int linkType, long roomId, long toUserId, String reason) {
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .inviteWithBattleOn(linkType, VendorConfig.VENDOR, roomId, toUserId, reason, dataHolder.pkDuration,
                        dataHolder.battleMode, dataHolder.battleType, 0, null)
                .as(bindLifecycle())
                .subscribe(response -> dataHolder.channelId = response.data.channelId, this::handleError);
    }
}
