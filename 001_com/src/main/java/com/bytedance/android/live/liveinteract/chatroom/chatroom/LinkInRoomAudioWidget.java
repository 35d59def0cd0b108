package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.api.BaseLinkWidget;
import com.bytedance.android.live.liveinteract.api.model.holder.EmptyHolder;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.AudioTalkApplyDialogFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.AudioTalkDataContext;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.AudioTalkInviteDialogFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.AudioTalkService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.dialog.AudioTalkBeInvitedDialog;
import com.bytedance.android.live.liveinteract.plantform.api.LinkAnchorApi;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.live.liveinteract.plantform.constant.LinkActionType;
import com.bytedance.android.live.liveinteract.plantform.core.InteractRoomState;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.live.datacontext.DataContexts;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.adapter.LinkInRoomAudioGuestAdapter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomAudioPermissionCallback;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomAudioPresenter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomAudioWaitingDialogV2;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomInteractConfirmDialog;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.bytedance.android.livehostapi.foundation.plugin.HostPluginType;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.event.InteractStateChangeEvent;
import com.bytedance.android.livesdk.chatroom.model.LinkApplyResult;
import com.bytedance.android.livesdk.chatroom.model.LinkInfo;
import com.bytedance.android.livesdk.chatroom.model.linkmic.RtcLinkMicInfo;
import com.bytedance.android.livesdk.message.model.EmojiMessage;
import com.bytedance.android.livesdk.message.model.InviteAction;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdk.message.model.LinkMicGuideMessage;
import com.bytedance.android.livesdk.prompt.PermissionHelper;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio (voice) link of a room, for its anchor and its viewers, over LinkInRoomAudioPresenter.
 * A viewer's button applies (microphone permission, the link plugin, the server's check, the apply),
 * takes an apply back, or leaves the mic after a confirm; once the anchor lets the viewer in (a link
 * message of kind 2) the channel is joined and, with no audio engine to wait for, the viewer is on
 * the mic. An anchor's invite (kind 12) is asked in a dialog. The anchor's button ends the link for
 * everyone after a confirm. The panel lists who is on the mic, and its seats
 * (LinkInRoomAudioGuestAdapter) show each guest or an empty seat, which a viewer taps to apply for it.
 */
public class LinkInRoomAudioWidget extends BaseLinkWidget implements LinkInRoomAudioPresenter.IView,
        LinkInRoomAudioPresenter.InteractListener, LinkInRoomAudioGuestAdapter.GuestActionListener, AudioTalkService {
    public static ChangeQuickRedirect patchRedirect;

    /** A viewer's side: not linked, applied and waiting, on the mic. */
    public static final int GUEST_IDLE = 0;
    public static final int GUEST_APPLIED = 1;
    public static final int GUEST_LINKED = 2;

    public LinkInRoomAudioPresenter presenter;
    public boolean isAnchor;
    public int guestState = GUEST_IDLE;
    /** When this side's link started (ms), for the connection-over log. */
    public long linkStartTimeMs;
    /** Run once the link the viewer asked to end has closed (ConnectionOverClickListener sets it). */
    public Runnable pendingDismissAction;
    /** The dialog shown now (an invite or a confirm), cleared on its dismissal. */
    public Dialog currentDialog;
    /** The sheet shown while this viewer's apply waits for the anchor. */
    public LinkInRoomAudioWaitingDialogV2 waitingDialog;
    public boolean isDialogShowing;
    /** The invite sheet shown last. */
    public AudioTalkBeInvitedDialog invitedDialog;
    /** The anchor's guests let in, by user id. */
    public final List<Long> waitingUsers = new ArrayList<>();
    public TextView stateView;
    public TextView guestsView;
    public TextView actionView;
    /** The voice room's seats. */
    public static final int SEAT_COUNT = 8;
    /** Each seat's guest, or a guest with no link id for an empty seat. */
    public final List<LinkMicUser> seats = new ArrayList<>();
    public RecyclerView seatsView;
    public LinkInRoomAudioGuestAdapter seatAdapter;
    /** The room's audio talk as its dialog finds it ("audio_talk_context"): the viewers applying, the pages told. */
    public AudioTalkDataContext talkContext;
    public final InteractRoomState talkState = new InteractRoomState();
    public AudioTalkApplyDialogFragment.Listener applyListener;
    public AudioTalkInviteDialogFragment.Listener inviteListener;
    public final List<LinkMicManager.LinkListener<LinkMicUser>> talkListeners = new ArrayList<>();
    /** The seats' panel, shown once the widget is set up. */
    public View interactView;
    /** This side is on the link: the viewer on the mic, or the anchor's link open. */
    public boolean isLinking;
    public final SeatController controller = new SeatController();
    /** What the RTC engine reports for this link (no engine runs here to call it). */
    public final RtcClientListener rtcListener = new RtcClientListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_link_audio;
    }

    @Override
    public void onInit(Object... args) {
        super.onInit(args);
        stateView = contentView.findViewById(R.id.audio_link_state);
        guestsView = contentView.findViewById(R.id.audio_link_guests);
        actionView = contentView.findViewById(R.id.audio_link_action);
        actionView.setOnClickListener(v -> onActionClick());
        seatsView = contentView.findViewById(R.id.audio_link_seats);
        seatsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        isAnchor = Boolean.TRUE.equals(dataCenter.get("data_is_anchor", false));
        presenter = new LinkInRoomAudioPresenter((Room) dataCenter.get("data_room"), isAnchor, dataCenter);
        presenter.listener = this;
        presenter.attachView(this);
        seatAdapter = new LinkInRoomAudioGuestAdapter(seats, this, !isAnchor);
        seatsView.setAdapter(seatAdapter);
        showGuestList(new ArrayList<>());
        updateLinkState();
        talkContext = DataContexts.attach(new AudioTalkDataContext(), "audio_talk_context");
        talkContext.getService().tryInitialize(this);
        interactView = seatsView;
        // the radio's seats, shown again while linking, post an EmptyHolder
        ((AutoDisposeObservable) EventBus.getInstance().register(EmptyHolder.class).as(autoDispose()))
                .subscribe(new InteractMessageConsumer(this));
        RoomService2 roomService = ServiceManager.getService(RoomService2.class);
        if (roomService != null) {
            ((AutoDisposeObservable) roomService.onFollowStatusChange().as(autoDispose()))
                    .subscribe(new WidgetRefreshConsumer(this));
        }
    }

    @Override
    public void onDestroy() {
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.dismiss();
        }
        closeWaitingDialog();
        presenter.onUnload();
        talkContext.onCleared();
        super.onDestroy();
    }

    /** The panel's button: what it does depends on the side and on the link. */
    public void onActionClick() {
        if (isAnchor) {
            if (presenter.online) {
                confirm(R.string.ttlive_audio_link_finish_confirm,
                        new DismissWithStateClickListener(this, presenter.linkState), DismissDialogClickListener.instance);
            }
        } else if (guestState == GUEST_LINKED) {
            confirm(R.string.ttlive_audio_link_leave_confirm, new ConnectionOverClickListener(this, null),
                    DismissClickListener.INSTANCE);
        } else if (guestState == GUEST_APPLIED) {
            confirm(R.string.ttlive_audio_link_cancel_confirm, new DismissAndNotifyClickListener(this),
                    DismissOnClickListener.instance);
        } else {
            requestMicrophone();
        }
    }

    /** The viewer applies: the microphone first; granted, the link starts (event 1: the plugin, the check, the apply). */
    public void requestMicrophone() {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity != null) {
            PermissionHelper.with(activity).onDismiss(new RecreateActivityRunnable(activity))
                    .request(new LinkInRoomAudioPermissionCallback(presenter), Manifest.permission.RECORD_AUDIO);
        }
    }

    private void confirm(int message, android.content.DialogInterface.OnClickListener yes,
            android.content.DialogInterface.OnClickListener no) {
        currentDialog = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.ttlive_guest_link_end, yes)
                .setNegativeButton(R.string.ttlive_guest_link_cancel, no).create();
        currentDialog.setOnDismissListener(new ClearDialogOnDismissListener(this));
        currentDialog.show();
    }

    /** Shows this side's link: the state, the button's word, who is on the mic. */
    public void updateLinkState() {
        isLinking = isAnchor ? presenter.online : guestState == GUEST_LINKED;
        if (isAnchor) {
            stateView.setText(presenter.online ? R.string.ttlive_audio_link_open : R.string.ttlive_audio_link_idle);
            actionView.setText(R.string.ttlive_audio_link_finish);
            actionView.setVisibility(presenter.online ? View.VISIBLE : View.GONE);
        } else {
            stateView.setText(guestState == GUEST_LINKED ? R.string.ttlive_audio_link_on_mic
                    : guestState == GUEST_APPLIED ? R.string.ttlive_audio_link_waiting : R.string.ttlive_audio_link_idle);
            actionView.setText(guestState == GUEST_LINKED ? R.string.ttlive_audio_link_leave
                    : guestState == GUEST_APPLIED ? R.string.ttlive_guest_link_cancel : R.string.ttlive_audio_link_apply);
        }
    }

    private void setGuestState(int state) {
        guestState = state;
        if (state != GUEST_APPLIED) {
            closeWaitingDialog();
        }
        if (state == GUEST_LINKED) {
            linkStartTimeMs = System.currentTimeMillis();
        }
        updateLinkState();
    }

    @Override
    public void setLinkVisible(boolean visible) {
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPlatformList(List<Object> list, String title) {
        guestsView.setText(title);
    }

    @Override
    public void showGuestList(List<LinkMicUser> users) {
        StringBuilder names = new StringBuilder();
        for (LinkMicUser user : users) {
            if (user.user != null) {
                names.append(names.length() == 0 ? "" : ", ").append(user.user.getNickName());
            }
        }
        guestsView.setText(names);
        presenter.linkedUsers.clear();
        presenter.linkedUsers.addAll(users);
        seats.clear();
        boolean gifts = LivePluginProperties.SEND_GIFT_TO_LINKER_SWITCH.getValue();
        for (LinkMicUser user : users) {
            if (user.user != null && seats.size() < SEAT_COUNT) {
                user.allowSendGift = gifts;
                seats.add(user);
            }
        }
        while (seats.size() < SEAT_COUNT) {
            seats.add(new LinkMicUser());
        }
        seatAdapter.notifyDataSetChanged();
        for (LinkMicManager.LinkListener<LinkMicUser> listener : new ArrayList<>(talkListeners)) {
            listener.onGuestsUpdated(users);
        }
    }

    /** A viewer taps an empty seat: the apply goes for that seat (its number is the apply's position). */
    @Override
    public void onEmptySlotClick(int seatIndex, boolean isButtonClick) {
        if (!isAnchor && guestState == GUEST_IDLE) {
            presenter.linkMode = seatIndex + 1;
            requestMicrophone();
        }
    }

    @Override
    public void onGuestClick(LinkMicUser guest) {
        if (guest != null && guest.user != null) {
            EventBus.getInstance().post(new UserProfileEvent(guest.user).setReportSource("audience_audio"));
        }
    }

    /** Gifts to a guest on a seat go through the gift panel, to that guest. */
    @Override
    public void onGiftClick(LinkMicUser guest) {
        IGiftCoreService gifts = ServiceManager.getService(IGiftCoreService.class);
        if (guest != null && guest.user != null && gifts != null) {
            gifts.openGiftDialog("gift", true, guest.user);
        }
    }

    @Override
    public void onEmojiMessage(EmojiMessage emojiMessage) {
    }

    /** A voice link shows no video. */
    @Override
    public void onVideoChanged(int guestIndex, boolean on, com.bytedance.android.live.base.model.user.User user) {
    }

    /** A guide to link shows in the panel's state line. */
    @Override
    public boolean shouldShowGuide(int scene, LinkMicGuideMessage.GuideInfo guideInfo) {
        stateView.setText(R.string.ttlive_audio_link_guide);
        return true;
    }

    @Override
    public void showStartLink() {
        stateView.setText(R.string.ttlive_audio_link_open);
    }

    /** A link refused for a ban shows the ban and how long it lasts (ShowErrorConsumer); any other failure its message. */
    @Override
    @SuppressWarnings("unchecked")
    public void showError(Throwable throwable) {
        if (throwable instanceof ApiException2 && ((ApiException2) throwable).getErrorCode() == LinkControlWidget.ERROR_BANNED) {
            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class)
                    .getLatestBanRecord(LinkControlWidget.BAN_TYPE_LINK).as(autoDispose()))
                    .subscribe(new ShowErrorConsumer(this), error -> handleError((Throwable) error));
            return;
        }
        ErrorHelper.showError(context, throwable);
    }

    @Override
    public void showCheckError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showFetchError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showJoinError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showNotAllowed() {
        ToastUtils.showToast(context, R.string.ttlive_audio_link_not_allowed);
    }

    @Override
    public void showDeclined() {
        ToastUtils.showToast(context, R.string.ttlive_audio_link_declined);
    }

    @Override
    public void showLinkFull() {
        ToastUtils.showToast(context, R.string.ttlive_audio_link_full);
    }

    @Override
    public void hideGuide() {
        updateLinkState();
    }

    @Override
    public void resetLinkUi() {
        setGuestState(GUEST_IDLE);
    }

    /** The link closes (asked by this side, or the anchor ended it): it ends here, then what waited on it runs. */
    @Override
    public void showGuideAgain() {
        presenter.endLink();
        Runnable after = pendingDismissAction;
        pendingDismissAction = null;
        if (after != null) {
            after.run();
        }
    }

    @Override
    public void showLinkInfo(LinkInfo linkInfo, int mode) {
        updateLinkState();
    }

    /**
     * The anchor invites this viewer to the mic: the invite sheet (AudioTalkBeInvitedDialog) asks, and
     * its answer goes through {@link #replyInvite}; agreed, the link plugin loads, then the answer goes.
     */
    @Override
    public void showInteractMessage(LinkMessage2 message) {
        AudioTalkBeInvitedDialog dialog = new AudioTalkBeInvitedDialog();
        dialog.setRoom(presenter.room);
        dialog.setInvitation(message);
        Activity activity = ActivityUtils.getActivity(context);
        if (activity instanceof FragmentActivity) {
            isDialogShowing = true;
            invitedDialog = dialog;
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "audio_talk_be_invited");
            return;
        }
        // a host with no fragments asks on the confirm sheet
        Room room = presenter.room;
        long roomId = room == null ? 0 : room.getId();
        currentDialog = new LinkInRoomInteractConfirmDialog(context, context.getString(R.string.ttlive_audio_link_invited),
                (which, agreed) -> replyInvite(roomId, message.secFromUserId,
                        agreed ? InviteAction.Agree.ordinal() : InviteAction.Reject.ordinal()));
        currentDialog.setOnDismissListener(new ResetFlagOnDismissListener(this));
        isDialogShowing = true;
        currentDialog.show();
    }

    /** Agreed, the link plugin loads first, then the answer goes; any other answer goes at once. */
    @Override
    public void replyInvite(long roomId, String secUid, int action) {
        isDialogShowing = false;
        if (action == InviteAction.Agree.ordinal()) {
            HostPluginType.LiveResource.checkInstall(context, "interact", new PluginLoadCallback(this, roomId, secUid, action));
        } else {
            presenter.replyToInvite(roomId, secUid, action);
        }
    }

    @Override
    public void setMicMuted(boolean muted) {
        stateView.setText(muted ? R.string.ttlive_audio_link_muted : R.string.ttlive_audio_link_on_mic);
    }

    @Override
    public void onAudienceReply(RtcLinkMicInfo info, int replyType) {
        updateLinkState();
    }

    @Override
    public void showFailure(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showRetryInfo(List<Object> payOptions, String hint) {
        if (hint != null && !hint.isEmpty()) {
            ToastUtils.showToast(context, hint);
        }
    }

    @Override
    public void showRequestError(long userId, Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showEnded() {
        ToastUtils.showToast(context, R.string.ttlive_audio_link_ended);
    }

    @Override
    public void showLeaveError(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void showLoading() {
        actionView.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        actionView.setEnabled(true);
    }

    @Override
    public void setInviteEnabled(boolean enabled) {
        actionView.setEnabled(enabled);
    }

    @Override
    public void onInviteSuccess(long userId, String secUid) {
        if (!waitingUsers.contains(userId)) {
            waitingUsers.add(userId);
        }
        if (inviteListener != null) {
            inviteListener.onInvited(userId);
        }
    }

    @Override
    public void onInviteFailed(long userId, Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void onLeaveSuccess() {
        setGuestState(GUEST_IDLE);
    }

    @Override
    public void onLeaveFailed(Throwable throwable) {
        showError(throwable);
    }

    /** The apply was taken back. */
    @Override
    public void onStopSucceed() {
        setGuestState(GUEST_IDLE);
    }

    @Override
    public void onStopFailed(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void onPermissionCheckFailed(Throwable throwable) {
        showError(throwable);
    }

    @Override
    public void onLoadFailed() {
        ToastUtils.showToast(context, R.string.ttlive_audio_link_load_failed);
    }

    @Override
    public void onJoinFailed(Throwable throwable) {
        showError(throwable);
    }

    /** The channel is joined: with no audio engine to wait for, this side's link is on. */
    @Override
    public void onEngineStarted() {
        presenter.startLink();
        if (!isAnchor) {
            setGuestState(GUEST_LINKED);
        }
    }

    @Override
    public void onApplyFailed(Throwable throwable) {
        showError(throwable);
    }

    /** The apply went through: the viewer waits for the anchor, on the waiting sheet. */
    @Override
    public void onApplySuccess(LinkApplyResult result, int linkMode) {
        setGuestState(GUEST_APPLIED);
        closeWaitingDialog();
        waitingDialog = new LinkInRoomAudioWaitingDialogV2(context, presenter);
        waitingDialog.show();
    }

    private void closeWaitingDialog() {
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        waitingDialog = null;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onGuestAdded(long id) {
        onInviteSuccess(id, null);
    }

    @Override
    public void onGuestError(long id, Throwable t) {
        waitingUsers.remove(Long.valueOf(id));
    }

    @Override
    public void onLinkStart() {
        linkStartTimeMs = System.currentTimeMillis();
        updateLinkState();
    }

    @Override
    public void onLinkEnd() {
        waitingUsers.clear();
        updateLinkState();
    }

    @Override
    public void onLinkReset() {
        updateLinkState();
    }

    @Override
    public void onLinkStop() {
        updateLinkState();
    }

    /**
     * The link plugin's install for the viewer's answer to an invite: once installed the short-video
     * resources load, then (BroadcastInitConsumer) the broadcast starts and the answer goes.
     */
    // The audio talk (AudioTalkService), as its dialog and pages call it.

    @Override
    public void start() {
        presenter.startLink();
    }

    @Override
    public void end() {
        presenter.endLink();
    }

    /** The viewer takes its apply back. */
    @Override
    public void reset() {
        presenter.leaveRoom();
    }

    /** The anchor ends the talk. */
    @Override
    public void stop() {
        presenter.finishLink();
    }

    @Override
    public boolean isConnected() {
        return presenter.online;
    }

    @Override
    public void setApplyListener(AudioTalkApplyDialogFragment.Listener listener) {
        applyListener = listener;
    }

    @Override
    public void setInviteListener(AudioTalkInviteDialogFragment.Listener listener) {
        inviteListener = listener;
    }

    @Override
    public InteractRoomState getPlatformCore() {
        return talkState;
    }

    /** A viewer applies (for seat {@code index}, or any seat for -1) or leaves the mic. */
    @Override
    public void setLinkStatus(int index, int status) {
        if (status == LinkActionType.APPLY && guestState == GUEST_IDLE) {
            if (index >= 0) {
                presenter.linkMode = index + 1;
            }
            requestMicrophone();
        } else if (status == LinkActionType.LEAVE && guestState == GUEST_LINKED) {
            onActionClick();
        }
    }

    @Override
    public void addListener(LinkMicManager.LinkListener<LinkMicUser> listener) {
        if (!talkListeners.contains(listener)) {
            talkListeners.add(listener);
        }
    }

    @Override
    public void removeListener(LinkMicManager.LinkListener<LinkMicUser> listener) {
        talkListeners.remove(listener);
    }

    @Override
    public void privilegeChanged(long userId, String privilege) {
        seatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSeatChanged(int seatIndex) {
        seatAdapter.notifyItemChanged(seatIndex);
    }

    /** The anchor invites a viewer to talk. */
    @Override
    public void inviteUser(long userId, User user) {
        Room room = presenter.room;
        if (room == null || user == null) {
            return;
        }
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(LinkAnchorApi.class)
                .invite(room.getId(), user.getSecUid(), 2).as(presenter.autoDispose()))
                .subscribe(response -> onInviteSuccess(userId, user.getSecUid()),
                        throwable -> onInviteFailed(userId, (Throwable) throwable));
    }

    @Override
    public void setEnabled(boolean enabled) {
        actionView.setEnabled(enabled);
    }

    @Override
    public int getStatus() {
        return isAnchor ? (presenter.online ? GUEST_LINKED : GUEST_IDLE) : guestState;
    }

    @Override
    public boolean isAudioEnabled() {
        return !presenter.muted;
    }

    @Override
    public void setMuted(boolean muted) {
        presenter.muted = muted;
        setMicMuted(muted);
    }

    /** The viewers applying now, from the server; the apply page is told. */
    @Override
    public void refresh() {
        Room room = presenter.room;
        if (room == null) {
            return;
        }
        ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class)
                .getList(room.getId(), room.getOwnerUserId(), 1, 1, 0).as(presenter.autoDispose()))
                .subscribe(response -> {
                    talkState.applyList.clear();
                    Object data = ((com.bytedance.android.live.network.response.ApiResponse2) response).data;
                    if (data != null && ((com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse) data).users != null) {
                        talkState.applyList.addAll(((com.bytedance.android.live.liveinteract.plantform.guest.UserListResponse) data).users);
                    }
                    if (applyListener != null) {
                        applyListener.onApplyListChanged();
                    }
                }, throwable -> showError((Throwable) throwable));
    }

    /** The anchor lets a viewer who applied onto the mic. */
    @Override
    public void applyStatus(long userId, String secUid, int seatIndex) {
        presenter.permitAudience(userId, secUid);
    }

    /** The RTC engine failed with {@code code}: the failure is shown, and the link ends. */
    public void handleRtcFailure(int code, String message) {
        ErrorHelper.showError(context, new ApiException2(code).setPrompt(message));
        presenter.notifyLinkClosed();
    }

    /** The seats while the link runs: finished once this side is off the link; refreshed from the server. */
    public final class SeatController {
        public boolean isFinished() {
            return !isLinking;
        }

        public void refresh() {
            presenter.fetchList();
            if (isAnchor) {
                LinkInRoomAudioWidget.this.refresh();
            }
        }
    }

    /**
     * The RTC listener of the voice link: the engine calls it on a thread of its own; an event goes to
     * the link log on the main thread, an error to RtcStateConsumer (-1 the engine could not start,
     * -2 a failure shown, -3 the link stops), and a failure there is logged.
     */
    public static final class RtcClientListener implements com.ss.avframework.livestreamv2.core.Client.Listener {
        public static ChangeQuickRedirect patchRedirect;
        final LinkInRoomAudioWidget widget;

        RtcClientListener(LinkInRoomAudioWidget widget) {
            this.widget = widget;
        }

        @Override
        public void onInfo(int what, long code, Object... args) {
            io.reactivex.Observable.just(0).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ignored -> com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.RtcStateLogger
                            .logEvent("rtc_on_info", what, code, args, null), RtcInfoErrorConsumer.INSTANCE);
        }

        @Override
        public void onError(int what, long code, Exception exception) {
            io.reactivex.Observable.just(0).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RtcStateConsumer(this, what, code, exception), RtcErrorConsumer.INSTANCE);
        }
    }

    public static final class PluginLoadCallback implements IHostPlugin.PluginInstallListener {
        public static ChangeQuickRedirect patchRedirect;
        final LinkInRoomAudioWidget widget;
        private final long roomId;
        private final String secUid;
        private final int replyType;

        PluginLoadCallback(LinkInRoomAudioWidget widget, long roomId, String secUid, int replyType) {
            this.widget = widget;
            this.roomId = roomId;
            this.secUid = secUid;
            this.replyType = replyType;
        }

        @Override
        public void onSuccess(String arg) {
            ServiceManager.getService(IBroadcastService.class).loadShortVideoRes()
                    .as(widget.autoDispose())
                    .subscribe(new BroadcastInitConsumer(this, roomId, secUid, replyType), widget::handleError);
        }

        @Override
        public void onFail(String arg) {
            widget.onLoadFailed();
            widget.presenter.replyToInvite(roomId, secUid, InviteAction.Reject.ordinal());
        }
    }
}
