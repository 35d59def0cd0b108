package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The actions on the linked guests of a room (the anchor's or a manager's sheet on a guest, a
 * guest's own mic switch): mute and unmute a guest's mic, disconnect a guest. Each
 * goes to the server and its answer to the attached view; one request of a kind at a time.
 */
public class LinkBattlePresenter extends BasePresenter<LinkBattlePresenter.View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect redirectPatch;
    public static ChangeQuickRedirect quickRedirect;

    /** What the views are told; each view takes the answers it shows. */
    public interface View {
        default void onMuteSucceeded(long userId) {
        }

        default void onMuteFailed(long userId, Throwable throwable) {
        }

        default void onUnmuteSucceeded(long userId) {
        }

        default void onUnmuteFailed(long userId, Throwable throwable) {
        }

        default void onKickSucceeded(long userId) {
        }

        default void onKickFailed(long userId, Throwable throwable) {
        }

        default void onRequestSucceeded(long requestId) {
        }

        default void onRequestFailed(long requestId, Throwable throwable) {
        }

        default void onLeaveSucceed(long roomId) {
        }

        default void onPkTimeChanged(long pkTime) {
        }

        default void onBattleInviteFailed(long roomId, Throwable throwable) {
        }
    }

    /** The sheet on a linked guest: mute, unmute, disconnect. */
    public interface ActionListener extends View {
    }

    /** A guest's own mic switch. */
    public interface Callback extends View {
    }

    public final Room room;
    /** Whether this device's mic is on in the link. */
    public boolean selfAudioOn = true;
    public boolean pending;
    public boolean isRequesting;
    public boolean requesting;
    public boolean isLeaving;
    public boolean pkTimeUpdating;
    public long pkTime;

    public LinkBattlePresenter(Room room) {
        this.room = room;
    }

    /** A server answer whose status is a failure is an error. */
    static <T> ApiResponse2<T> checked(ApiResponse2<T> response) throws ApiException2 {
        if (response.statusCode != 0) {
            throw new ApiException2(response.statusCode).setPrompt(response.error == null ? null : response.error.getPrompt());
        }
        return response;
    }

    /** Mutes a guest's mic for everyone. */
    @SuppressWarnings("unchecked")
    public void silenceUser(long userId) {
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .silence(room.getId(), userId).map(LinkBattlePresenter::checked).as(autoDispose())
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().onMuteSucceeded(userId);
                    }
                }, throwable -> {
                    logThrowable(throwable);
                    if (getView() != null) {
                        getView().onMuteFailed(userId, throwable);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    public void unsilenceUser(long userId) {
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .unSilence(room.getId(), userId).map(LinkBattlePresenter::checked).as(autoDispose())
                .subscribe(response -> {
                    if (getView() != null) {
                        getView().onUnmuteSucceeded(userId);
                    }
                }, throwable -> {
                    logThrowable(throwable);
                    if (getView() != null) {
                        getView().onUnmuteFailed(userId, throwable);
                    }
                });
    }

    /** A guest mutes their own mic (the server mutes them for everyone). */
    public void muteUser(long userId) {
        silenceUser(userId);
    }

    public void unmuteUser(long userId) {
        unsilenceUser(userId);
    }

    /** Records this device's mic as switched; false when it already was in that state. */
    public boolean switchSelfAudio(boolean on) {
        if (selfAudioOn == on) {
            return false;
        }
        selfAudioOn = on;
        return true;
    }

    /** Whether the mic may be switched now: no switch is on its way. */
    public boolean canSwitchAudio() {
        return !pending;
    }

    /** Starts a switch of this device's mic; false while another one is on its way. */
    public boolean requestAudioSwitch(boolean on) {
        if (pending) {
            return false;
        }
        return switchSelfAudio(on);
    }

    /** Disconnects a linked guest from the room's link. */
    @SuppressWarnings("unchecked")
    public void kickOut(long userId, String secUid) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .kickOut(room.getId(), userId, secUid).map(LinkBattlePresenter::checked).as(autoDispose())
                .subscribe(response -> {
                    isRequesting = false;
                    if (getView() != null) {
                        getView().onKickSucceeded(userId);
                    }
                }, throwable -> {
                    logThrowable(throwable);
                    isRequesting = false;
                    if (getView() != null) {
                        getView().onKickFailed(userId, throwable);
                    }
                });
    }

    public void handleRequestError(Throwable throwable) {
        handleError(throwable);
    }
}
