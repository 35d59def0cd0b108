package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.base.exception.ApiException2;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ActivityUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractGuestContext;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.GuestPermissionCallback;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.GuestRecreateRunnable;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomVideoGuestPresenter;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.base.GuestService;
import com.bytedance.android.live.liveinteract.plantform.core.InteractRoomState;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.prompt.PermissionHelper;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.LiveNearbyTVInfo;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.bytedance.live.datacontext.DataContexts;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The viewer's own side of the room's link-mic. LinkInRoomVideoGuestPresenter drives it: once the
 * anchor lets the viewer in and the channel is joined, the guest's bar shows that the viewer is
 * linked, with a button that ends the link after a confirm; when the link ends the bar goes.
 * Loaded, it is the room's {@link GuestService} ("interact_guest_service"): a viewer's answer to
 * the anchor's link invite (InteractAudienceInviteDialog) goes through it to the server.
 */
public class LinkInRoomVideoGuestWidget extends LiveWidget implements LinkInRoomVideoGuestPresenter.IView,
        LinkInRoomVideoGuestPresenter.Callback, GuestService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The listener the RTC engine reports this link's events and errors to (no engine runs here). */
    public final com.ss.avframework.livestreamv2.core.Client.Listener rtcListener = new LinkInRoomVideoGuestWidget$1(this);

    public LinkInRoomVideoGuestPresenter guestPresenter;
    /** The link type the viewer picked last (1 video, 2 voice). */
    public int applyLinkType = 1;
    /** Run once the link the guest asked to end has ended (ConfirmRunnableClickListener sets it). */
    public Runnable pendingRunnable;
    public AlertDialog endDialog;
    /** This viewer's side of the link: idle, or linked while the bar shows. */
    public final InteractRoomState guestState = new InteractRoomState();
    private InteractGuestContext guestContext;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_link_guest;
    }

    @Override
    public void onInit(Object... args) {
        super.onInit(args);
        contentView.findViewById(R.id.guest_link_end).setOnClickListener(v -> confirmEnd(null));
        guestPresenter = new LinkInRoomVideoGuestPresenter((Room) dataCenter.get("data_room"), dataCenter);
        guestPresenter.listener = this;
        guestPresenter.attachView(this);
        guestContext = DataContexts.attach(new InteractGuestContext(), "interact_guest_service");
        guestContext.getGuestBus().tryInitialize(this);
        // a viewer who never linked is not linked
        if (LinkPlayerState.inst().getLinkState() == null) {
            LinkPlayerState.inst().setValue(0);
        }
    }

    /** The link's starts and resets refresh the bar; its state changes go on to the shared link state. */
    @Override
    public void onLoad(Object... args) {
        super.onLoad(args);
        ((AutoDisposeObservable) guestPresenter.linkChanges.as(autoDispose())).subscribe(new GuestStateRefreshConsumer(this));
        ((AutoDisposeObservable) EventBus.getInstance().register(LiveNearbyTVInfo.class).as(autoDispose()))
                .subscribe(new GuestWidgetEventConsumer(this));
    }

    /** The viewer's link state changed: the link screens' shared state follows. */
    public void onNearbyInfo(LiveNearbyTVInfo info) {
        LinkPlayerState.inst().setValue(info.linked ? 2 : 0);
    }

    @Override
    public void onDestroy() {
        if (endDialog != null && endDialog.isShowing()) {
            endDialog.dismiss();
        }
        guestPresenter.onDestroy();
        guestContext.onCleared();
        super.onDestroy();
    }

    /** Asks the guest whether to end the link; on yes it ends, then {@code afterEnd} runs. */
    public void confirmEnd(Runnable afterEnd) {
        endDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.ttlive_guest_link_end_confirm)
                .setPositiveButton(R.string.ttlive_guest_link_end, new ConfirmRunnableClickListener(this, afterEnd))
                .setNegativeButton(R.string.ttlive_guest_link_cancel, DismissOnlyClickListener.INSTANCE)
                .create();
        endDialog.show();
    }

    /** Shows the guest's bar while linked, hides it otherwise. */
    @Override
    public void updateLinkState(boolean linked) {
        contentView.setVisibility(linked ? View.VISIBLE : View.GONE);
        guestState.setState(linked ? InteractRoomState.STATE_LINKED : InteractRoomState.STATE_IDLE);
        EventBus.getInstance().post(new LiveNearbyTVInfo(linked));
    }

    @Override
    public InteractRoomState getGuestController() {
        return guestState;
    }

    /**
     * The viewer's answer ({@code action}, an InviteAction ordinal) to {@code secInviterId}'s invite in room {@code roomId}:
     * it goes to the server once the link's permissions are granted (GuestPermissionCallback).
     */
    @Override
    public void notifyGuestEvent(long roomId, String secInviterId, int action) {
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            return;
        }
        PermissionHelper.with(activity).onDismiss(new GuestRecreateRunnable(guestPresenter, activity))
                .request(new GuestPermissionCallback(guestPresenter, roomId, secInviterId, action),
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void hangUpGuest() {
        guestPresenter.onLinkStopped();
    }

    @Override
    public void stopGuest() {
        guestPresenter.onLinkStopped();
    }

    @Override
    public void startGuestLink() {
        guestPresenter.joinChannel();
    }

    /**
     * The viewer picked how to link on the link sheet ({@code linkType} 1 video, 2 voice): the server's
     * check first, then the apply of that type (onPermissionGranted).
     */
    @Override
    public void onGuestChanged(int linkType) {
        applyLinkType = linkType;
        guestPresenter.verifyPermission();
    }

    /** The channel is joined: with no media engine to wait for, the link is on. */
    @Override
    public void onJoinChannelSuccess() {
        guestPresenter.onLinkStarted();
    }

    @Override
    public void onLinkReset() {
    }

    @Override
    public void onInviteHandled(boolean invited) {
        Runnable afterEnd = pendingRunnable;
        pendingRunnable = null;
        if (afterEnd != null) {
            afterEnd.run();
        }
    }

    /** The RTC engine failed with {@code code}: the guest is told, and the link ends. */
    public void handleError(int code, String message) {
        ErrorHelper.showError(context, new ApiException2(code).setPrompt(message));
        guestPresenter.onLinkStopped();
    }

    @Override
    public void onError(Throwable throwable) {
        ErrorHelper.showError(context, throwable);
    }

    /**
     * Joining the link failed: a user banned from linking sees the ban (GuestErrorDialogConsumer); any other
     * failure is told in a dialog whose button hides the guest's bar (GuestDismissAndHideClickListener).
     */
    @Override
    @SuppressWarnings("unchecked")
    public void showErrorDialog(Throwable throwable) {
        if (throwable instanceof ApiException2 && ((ApiException2) throwable).getErrorCode() == LinkControlWidget.ERROR_BANNED) {
            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class).getLatestBanRecord(LinkControlWidget.BAN_TYPE_LINK)
                    .as(autoDispose())).subscribe(new GuestErrorDialogConsumer(this), error -> ErrorHelper.showError(context, (Throwable) error));
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(throwable instanceof ApiException2 && ((ApiException2) throwable).getPrompt() != null
                        ? ((ApiException2) throwable).getPrompt() : context.getString(R.string.ttlive_link_join_channel_failed))
                .setPositiveButton(R.string.ttlive_dialog_got_it, new GuestDismissAndHideClickListener(this))
                .show();
    }

    @Override
    public void onApplyFailed(Throwable throwable) {
        ErrorHelper.showError(context, throwable);
    }

    @Override
    public void onPermissionDenied(Throwable throwable) {
        ErrorHelper.showError(context, throwable);
    }

    @Override
    public void onLinkRejected() {
        updateLinkState(false);
    }

    /**
     * The viewer confirmed Disconnect on the link sheet (state change 5), or the server ended the link:
     * the application (or the link) is taken back.
     */
    @Override
    public void showInteractView() {
        onApplyCanceled();
    }

    /** The viewer's application or link is taken back: the presenter leaves, and once left the sheet offers the link again. */
    @Override
    public void onApplyCanceled() {
        guestPresenter.onLinkStopped();
    }


    /** The server lets this viewer link: the viewer applies for the link type picked (video unless told) and waits. */
    @Override
    public void onPermissionGranted() {
        guestPresenter.requestLink(applyLinkType);
    }

    /** The apply went through: the viewer waits for the anchor. */
    @Override
    public void onApplySuccess(int linkType) {
        LinkPlayerState.inst().setValue(1);
    }

    @Override
    public void onNeedPay() {
        ToastUtils.showToast(R.string.ttlive_link_need_pay);
    }

    @Override
    public void onApplyRejected() {
        ToastUtils.showToast(R.string.ttlive_link_apply_rejected);
    }

    @Override
    public void onVerifyRequired() {
        ToastUtils.showToast(R.string.ttlive_link_verify_required);
    }

    @Override
    public void onPermissionDenied() {
        ToastUtils.showToast(R.string.ttlive_link_not_allowed);
    }

    @Override
    public void onLeaveSuccess() {
    }

    @Override
    public void onLinkFinished() {
    }

    @Override
    public void onLinkConnected() {
    }

    @Override
    public void onLinkClosed() {
    }
}
