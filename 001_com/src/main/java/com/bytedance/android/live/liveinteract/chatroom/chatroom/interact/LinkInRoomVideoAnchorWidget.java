package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.liveinteract.api.event.model.LinkEvent;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractAnchorContext;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceInviteFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomVideoAnchorPresenter;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.liveinteract.plantform.base.AnchorService;
import com.bytedance.android.live.liveinteract.plantform.base.Callback;
import com.bytedance.android.live.liveinteract.plantform.core.InteractRoomState;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.bytedance.live.datacontext.DataContexts;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The anchor's side of the room's video link with viewers. Loaded, it opens the link (joins its
 * channel through LinkInRoomVideoAnchorPresenter); once the link is on it is the room's
 * {@link AnchorService}, registered as "interact_anchor_service", so the sheet on a linked viewer
 * and the invite list reach it: it lets in, disconnects and invites viewers and ends the link. A
 * viewer let in who has not joined within USER_JOIN_TIMEOUT_SECONDS is told to linkCallback.
 */
public class LinkInRoomVideoAnchorWidget extends LiveWidget implements AnchorService,
        LinkInRoomVideoAnchorPresenter.IView, LinkInRoomVideoAnchorPresenter.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The listener the RTC engine reports this link's events and errors to (no engine runs here). */
    public final com.ss.avframework.livestreamv2.core.Client.Listener rtcListener = new LinkInRoomVideoAnchorWidget$2(this);

    public LinkInRoomVideoAnchorPresenter presenter;
    /** The link's state on the anchor's side: the viewers waiting for an answer and whether it is on. */
    public final InteractRoomState linkUserCenter = new InteractRoomState();
    public LinkInRoomVideoAnchorPresenter.Listener linkCallback;
    /** Seconds a viewer let in has to join the link before the anchor is told (onUserTimeout). */
    public static final long USER_JOIN_TIMEOUT_SECONDS = 10;
    /** The timers of the viewers let in and not yet joined, by user id (AnchorUserUpdateConsumer). */
    public final Map<Long, Disposable> pendingTimeouts = new HashMap<>();
    public Callback<LinkEvent> linkEventCallback;
    /** The viewers may not apply while set. */
    public boolean linkForbidden;
    public int linkedCount;
    private InteractAnchorContext anchorContext;

    @Override
    public void onInit(Object... args) {
        super.onInit(args);
        presenter = new LinkInRoomVideoAnchorPresenter((Room) dataCenter.get("data_room"));
        presenter.listener = this;
        presenter.attachView(this);
        presenter.joinChannel();
    }

    @Override
    public void onDestroy() {
        unregister();
        presenter.onDestroy();
        super.onDestroy();
    }

    private void unregister() {
        for (Disposable timer : pendingTimeouts.values()) {
            timer.dispose();
        }
        pendingTimeouts.clear();
        if (anchorContext != null) {
            anchorContext.onCleared();
            anchorContext = null;
        }
    }

    /** The link is on: the widget is the room's anchor service from now on. */
    @Override
    public void onJoinChannelSuccess() {
        linkUserCenter.setState(InteractRoomState.STATE_LINKED);
        anchorContext = DataContexts.attach(new InteractAnchorContext(), "interact_anchor_service");
        anchorContext.getAnchorBus().tryInitialize(this);
        presenter.refreshList();
        if (linkCallback != null) {
            linkCallback.onJoinChannelSuccess();
        }
    }

    @Override
    public void onJoinChannelFailed() {
        if (linkCallback != null) {
            linkCallback.onJoinChannelFailed();
        }
    }

    @Override
    public void onPermitSuccess(long userId) {
        linkedCount++;
        LinkMicUser permitted = linkUserCenter.findUser(userId, "");
        if (permitted != null) {
            linkUserCenter.onlineUsers.add(permitted);
        }
        Disposable previous = pendingTimeouts.put(userId, Observable.timer(USER_JOIN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AnchorUserUpdateConsumer(this, userId)));
        if (previous != null) {
            previous.dispose();
        }
        if (linkCallback != null) {
            linkCallback.onPermitSuccess(userId);
        }
    }

    @Override
    public void onPermitFailed(long userId, Throwable throwable) {
        if (linkCallback != null) {
            linkCallback.onPermitFailed(userId, throwable);
        }
    }

    @Override
    public void onGuestPermitted(long userId) {
    }

    @Override
    public void onWaitingList(List<LinkMicUser> users) {
        linkUserCenter.applyList.clear();
        linkUserCenter.applyList.addAll(users);
        if (linkEventCallback != null) {
            linkEventCallback.onResult(new LinkEvent(1));
        }
    }

    /** The applications page opens (and lists the applicants anew): the waiting viewers kept here are cleared, the link stays. */
    @Override
    public void clearLink() {
        linkUserCenter.applyList.clear();
    }

    @Override
    public int getLinkCount() {
        return linkedCount;
    }

    @Override
    public InteractRoomState getLinkController() {
        return linkUserCenter;
    }

    @Override
    public void endLink() {
        presenter.finishInteract(false);
    }

    @Override
    public boolean isLinking() {
        return linkUserCenter.getState() == InteractRoomState.STATE_LINKED;
    }

    @Override
    public void setLinkEnabled(boolean isForbid) {
        linkForbidden = isForbid;
    }

    @Override
    public void setAnchorLinkCallback(Callback<LinkEvent> event) {
        linkEventCallback = event;
    }

    /** Lets in the viewer {@code item}, who applied. */
    @Override
    public void setAnchorLinkInfo(LinkMicUser item) {
        presenter.permit(item.getUser());
    }

    @Override
    public void setAnchorLinkCallback(LinkInRoomVideoAnchorPresenter.Listener callback) {
        linkCallback = callback;
    }

    /** Disconnects the linked guest {@code user} (the sheet on a linked viewer, once confirmed). */
    @Override
    public void setAnchorUser(User user) {
        if (user != null && !presenter.isKickingOut) {
            linkedCount = Math.max(0, linkedCount - 1);
        }
        if (user != null) {
            linkUserCenter.onlineUsers.removeIf(guest -> guest.getUser() != null && guest.getUser().getId() == user.getId());
        }
        presenter.kickOut(user);
    }

    /** Code 1: invites the viewer {@code secUid} of room {@code roomId} to link. */
    @Override
    @SuppressWarnings("unchecked")
    public void notifyLinkEvent(long roomId, String secUid, int code) {
        if (code != 1) {
            return;
        }
        ApiServiceProvider.getInstance().getService(LinkAnchorApi.class)
                .invite(roomId, secUid, InteractAudienceInviteFragment.LINK_TYPE_VIDEO)
                .as(presenter.autoDispose())
                .subscribe(response -> { }, throwable -> ErrorHelper.showError(context, throwable));
    }
}
