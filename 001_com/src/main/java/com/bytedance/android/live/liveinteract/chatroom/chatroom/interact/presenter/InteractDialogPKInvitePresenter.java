package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKInviteContract;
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
 * The PK invite page's presenter: it counts down the seconds the invite waits for an answer, and
 * answers it through the room's link control ({@link LinkControlWidget#answerInvite}, which replies
 * through LinkControlPresenter and drops the invite's timer). The anchor's own PK invite to a room
 * (invite, inviteWithText) goes through LinkApi.inviteWithBattleOn with the PK length set.
 */
public final class InteractDialogPKInvitePresenter extends InteractDialogPKInviteContract.Presenter {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkControlWidget owner;
    private Disposable countdown;

    public InteractDialogPKInvitePresenter(InteractDialogPKInviteContract.View view, LinkControlWidget owner) {
        super(view);
        this.owner = owner;
    }

    @Override
    public void start() {
        countdown((int) LinkControlWidget.INVITE_TIMEOUT_SECONDS);
    }

    /** Shows {@code seconds}, then one second less each second down to 0. */
    @Override
    public void countdown(int seconds) {
        stopCountdown();
        view.showCountdown(seconds);
        countdown = Observable.interval(1, TimeUnit.SECONDS).take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(tick -> view.showCountdown((int) (seconds - tick - 1)));
    }

    /** The anchor refuses the invite waiting for an answer. */
    @Override
    public void cancel() {
        LinkControlWidget control = owner;
        if (control != null && control.pendingInvite != null) {
            replyInvite(LinkControlPresenter.REPLY_REFUSE, control.pendingInvite.channelId, control.pendingInvite.inviterId, 0);
        }
        finishInvite();
    }

    /** Answers the invite, unless it is no longer the one waiting (answered, timed out or taken back). */
    @Override
    public void replyInvite(int replyStatus, long channelId, long inviterId, long inviterRoomId) {
        if (owner != null && owner.pendingInvite != null && owner.pendingInvite.channelId == channelId
                && owner.pendingInvite.inviterId == inviterId) {
            owner.answerInvite(replyStatus);
        }
    }

    @Override
    public void finishInvite() {
        stopCountdown();
        if (view.dialogView != null) {
            view.dialogView.dismiss();
        }
    }

    private void stopCountdown() {
        if (countdown != null) {
            countdown.dispose();
            countdown = null;
        }
    }

    @Override
    public void invite(int type, long roomId, long userId, User user) {
        send(type, roomId, userId, "", user == null ? null : user.getSecUid());
    }

    @Override
    public void inviteWithText(long roomId, long userId, long targetRoomId, long targetUserId, String text) {
        send(dataHolder.inviteType, roomId, targetUserId, text, null);
    }

    /** Inviting stays off until the server answers; an invite sent keeps its channel. */
    @SuppressWarnings("unchecked")
    private void send(int linkType, long roomId, long toUserId, String reason, String secToUserId) {
        view.setInviteEnabled(false);
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .inviteWithBattleOn(linkType, VendorConfig.VENDOR, roomId, toUserId, reason, dataHolder.pkDuration,
                        dataHolder.battleMode, dataHolder.battleType, 0, secToUserId)
                .as(bindLifecycle())
                .subscribe(response -> {
                    dataHolder.channelId = response.data.channelId;
                    view.setInviteEnabled(true);
                }, throwable -> {
                    handleError(throwable);
                    view.setInviteEnabled(true);
                });
    }
}
