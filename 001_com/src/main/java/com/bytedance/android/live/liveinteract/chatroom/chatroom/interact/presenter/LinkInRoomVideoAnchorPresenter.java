package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicPkInfo;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.List;

/**
 * The anchor's side of the room's video link with viewers: the anchor joins the link's channel,
 * lets in a viewer who applied (permit), disconnects a linked guest (kick out) and ends the link for
 * everyone (finish), each through {@link LinkApi}; the consumers beside it take the answers. The list
 * of viewers waiting for an answer is reloaded after each of them.
 */
public class LinkInRoomVideoAnchorPresenter extends BasePresenter<LinkInRoomVideoAnchorPresenter.IView> {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect quickRedirect;

    /** list_type of the viewers waiting for the anchor's answer. */
    public static final int LIST_WAITING = 1;

    public interface IView extends IWidget {
        /** The viewer {@code userId} is let in. */
        void onGuestPermitted(long userId);

        /** The viewers waiting for an answer, as the server lists them. */
        void onWaitingList(List<LinkMicUser> users);
    }

    /** The link's owner (the anchor's link widget) hears how the anchor's requests went. */
    public interface Listener {
        void onPermitSuccess(long userId);

        void onPermitFailed(long userId, Throwable throwable);

        void onJoinChannelFailed();

        default void onJoinChannelSuccess() {
        }

        /** A viewer let in did not join the link in time. */
        default void onUserTimeout(com.bytedance.android.live.base.model.user.User user) {
        }
    }

    public final Room room;
    public Listener listener;
    /** A load of the waiting list is in flight. */
    public boolean requesting;
    public boolean isPermitting;
    public long permitUserId;
    public boolean isKickingOut;
    public long kickOutUserId;
    public boolean isFinishingInteract;
    /** The link ends on this side even when the server refuses to finish it. */
    public boolean forceFinish;
    public boolean joiningChannel;
    /** A request whose answer reloads the waiting list (AnchorRefreshConsumer) is in flight. */
    public boolean isRefreshing;
    /** A reload of the waiting list was asked for while one was running. */
    public boolean needRefresh;

    public LinkInRoomVideoAnchorPresenter(Room room) {
        this.room = room;
    }

    /** The anchor opens the link: joins its channel. */
    @SuppressWarnings("unchecked")
    public void joinChannel() {
        if (joiningChannel) {
            return;
        }
        joiningChannel = true;
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .joinChannelV1(room.getId()).map(LinkBattlePresenter::checked).as(autoDispose())
                .subscribe(response -> {
                    joiningChannel = false;
                    if (listener != null) {
                        listener.onJoinChannelSuccess();
                    }
                }, new JoinChannelErrorConsumer(this));
    }

    /** Lets in {@code user}, who applied to link. */
    @SuppressWarnings("unchecked")
    public void permit(User user) {
        if (isPermitting || user == null) {
            return;
        }
        isPermitting = true;
        permitUserId = user.getId();
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .permit(room.getId(), user.getId(), user.getSecUid()).map(LinkBattlePresenter::checked).as(autoDispose())
                .subscribe(response -> {
                    new AnchorPermitResponseConsumer(this, user.getId()).accept(response);
                    refreshList();
                }, new AnchorPermitErrorConsumer(this));
    }

    /** Disconnects the linked guest {@code user}. */
    @SuppressWarnings("unchecked")
    public void kickOut(User user) {
        if (isKickingOut || user == null) {
            return;
        }
        isKickingOut = true;
        kickOutUserId = user.getId();
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .kickOut(room.getId(), user.getId(), user.getSecUid()).map(LinkBattlePresenter::checked).as(autoDispose())
                .subscribe(new AnchorUserResponseConsumer(this, user), new AnchorUserErrorConsumer(this));
    }

    /** Ends the link for everyone; with {@code force} it ends here even if the server refuses. */
    @SuppressWarnings("unchecked")
    public void finishInteract(boolean force) {
        if (isFinishingInteract) {
            return;
        }
        isFinishingInteract = true;
        forceFinish = force;
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .finishV1(room.getId(), 2).map(LinkBattlePresenter::checked).as(autoDispose())
                .subscribe(new AnchorStateResponseConsumer(this), new AnchorStateErrorConsumer(this));
    }

    /** Reloads the viewers waiting for the anchor's answer; one load at a time. */
    @SuppressWarnings("unchecked")
    public void refreshList() {
        if (requesting) {
            needRefresh = true;
            return;
        }
        requesting = true;
        long anchorId = room.getOwner() != null ? room.getOwner().getId() : 0;
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .getList(room.getId(), anchorId, 0, LIST_WAITING, 0).map(LinkBattlePresenter::checked).as(autoDispose())
                .subscribe(response -> {
                    requesting = false;
                    List<LinkMicUser> users = response.data != null && response.data.users != null
                            ? response.data.users : Collections.emptyList();
                    if (getView() != null) {
                        getView().onWaitingList(users);
                    }
                    if (needRefresh) {
                        needRefresh = false;
                        refreshList();
                    }
                }, new AnchorErrorConsumer2(this));
    }
}
