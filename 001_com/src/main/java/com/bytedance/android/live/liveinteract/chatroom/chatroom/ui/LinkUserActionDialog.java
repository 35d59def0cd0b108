/*
 * Bottom sheet of actions on one linked guest: mute, unmute, disconnect or kick, send gift and
 * open profile. onCreate binds the buttons and chooses which to show from the guest's
 * silenceStatus, the host flag and the current user's permissions. onClick routes each button by
 * view id into host, manager, self or denied paths. Mute and unmute requests, plus kicks via the
 * confirm listeners, go to LinkBattlePresenter, which answers through the ActionListener
 * callbacks. The dialog registers itself with the presenter on window attach and unregisters on
 * detach.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.MuteStateCallback;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkBattlePresenter;
import com.bytedance.android.live.liveinteract.plantform.effect.ChatroomTracker;
import com.bytedance.android.live.liveinteract.plantform.effect.ConnectionAction;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.common.PositionedDialog;
import com.bytedance.android.livesdk.widget.ConfirmDialog;
import com.bytedance.android.livesdk.widget.LiveLoadingDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.avframework.livestreamv2.core.Client;

public final class LinkUserActionDialog extends PositionedDialog implements View.OnClickListener, LinkBattlePresenter.ActionListener {
    public static ChangeQuickRedirect redirectPatch;
    /**
     * Entry label passed to ChatroomTracker on self mute, self unmute and self disconnect.
     * InteractStateListener maps "seat" and "bottom" to a LinkEntrance. It stays empty unless
     * setSource is called.
     */
    String source = "";
    /**
     * The constructor reads "data_room" from it, so it must be non-null when the dialog is built.
     * Later code still checks it for null before putting commands.
     */
    DataCenter dataCenter;
    private Context context;
    /**
     * Package-visible, like presenter, source and dataCenter, so the confirm listeners can read
     * them when their buttons are pressed.
     */
    LinkMicUser guest;
    LinkBattlePresenter presenter;
    private TextView muteButton;
    private TextView unmuteButton;
    private TextView kickButton;
    private TextView sendGiftButton;
    private TextView profileButton;
    private TextView closeButton;
    private TextView statusText;
    /**
     * When true, mute, unmute and kick go straight to the presenter for the guest, with no
     * permission or self checks.
     */
    private boolean isHost;
    private Room room;
    private MuteStateCallback callback;
    /**
     * Used only when the current user changes their own audio. If it is null, self mute and self
     * unmute show a toast and stop.
     */
    private Client client;
    /**
     * Built lazily on the first showLoadingDialog call and reused for every later request.
     */
    private LiveLoadingDialog loadingDialog;

    public LinkUserActionDialog(Context context, DataCenter dataCenter, LinkMicUser guest, LinkBattlePresenter presenter, boolean isHost, Client client, MuteStateCallback callback) {
        super(context, true);
        this.dataCenter = dataCenter;
        this.isHost = isHost;
        this.client = client;
        this.context = context;
        this.room = dataCenter.get("data_room");
        this.guest = guest;
        this.presenter = presenter;
        this.callback = callback;
    }

    /**
     * Does nothing when the loading dialog was never built or is already hidden. This lets every
     * result callback call it unconditionally.
     */
    private void dismissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12763).isSupported) {
            return;
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * The message and the non-cancelable flag are fixed when the dialog is first built. Later
     * calls reuse that instance and only show it if hidden, so a different message id passed later
     * does not change the text.
     */
    private void showLoadingDialog(int i) {
        if (PatchProxy.proxy(new Object[]{i}, this, redirectPatch, false, 12756).isSupported) {
            return;
        }
        if (this.loadingDialog == null) {
            this.loadingDialog = new LiveLoadingDialog.AlertDialogBuilder(getContext(), 2).setMessage(i).setCancelable(false).create();
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    /**
     * Returns this so it can be chained after construction. It must run before the user clicks,
     * because the click handlers and listeners read source at click time.
     */
    public final LinkUserActionDialog setSource(String source2) {
        this.source = source2;
        return this;
    }

    /**
     * Shows a toast naming the kicked guest by abbreviated nickname, closes the loading dialog and
     * then this dialog, and logs the kicked user id.
     */
    @Override
    public final void onKickSucceeded(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this, redirectPatch, false, 12772).isSupported) {
            return;
        }
        ToastUtils.showToast(ResourceUtils.getAppStringWithArgs(2131571330, LinkMicUser.abbreviateName(this.guest.getUser().getNickName())));
        dismissLoadingDialog();
        dismiss();
        InteractEventTracker.logKickSuccess(j);
    }

    /**
     * The action dialog stays open on failure, so the user can retry. The error for th is shown
     * with the given string resource.
     */
    @Override
    public final void onKickFailed(long j, Throwable th) {
        if (PatchProxy.proxy(new Object[]{new Long(j), th}, this, redirectPatch, false, 12759).isSupported) {
            return;
        }
        dismissLoadingDialog();
        ErrorHelper.showErrorRes(getContext(), th, 2131571354);
        InteractEventTracker.logKickFailure(j, th);
    }

    /**
     * Shared denial path for DISCONNECT, SILENCE and UNSILENCE when the user may not act. It picks
     * one of two toasts depending on whether the user is logged in, then logs the denied action.
     */
    void handleUserStatus(ConnectionAction connectionAction) {
        if (PatchProxy.proxy(new Object[]{connectionAction}, this, redirectPatch, false, 12771).isSupported) {
            return;
        }
        if (ServiceManager.getService(UserHostService.class).user().isLogin()) {
            ToastUtils.showToast(2131569796);
        } else {
            ToastUtils.showToast(2131570744);
        }
        InteractEventTracker.logActionDenied(connectionAction);
    }

    /**
     * Reports false (no longer muted) to the callback, which may be null. It then closes both
     * dialogs and logs success.
     */
    @Override
    public final void onUnmuteSucceeded(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this, redirectPatch, false, 12764).isSupported) {
            return;
        }
        ToastUtils.showToast(2131571332);
        if (this.callback != null) {
            this.callback.onMuteStateChanged(false);
        }
        dismissLoadingDialog();
        dismiss();
        InteractEventTracker.logUnmuteSuccess(j);
    }

    @Override
    public final void onUnmuteFailed(long j, Throwable th) {
        if (PatchProxy.proxy(new Object[]{new Long(j), th}, this, redirectPatch, false, 12758).isSupported) {
            return;
        }
        dismissLoadingDialog();
        ErrorHelper.showErrorRes(getContext(), th, 2131571356);
        InteractEventTracker.logUnmuteFailure(j, th);
    }

    /**
     * Reports true (muted) to the callback. Unlike the unmute path, no toast is shown before
     * closing both dialogs.
     */
    @Override
    public final void onMuteSucceeded(long j) {
        if (PatchProxy.proxy(new Object[]{new Long(j)}, this, redirectPatch, false, 12760).isSupported) {
            return;
        }
        if (this.callback != null) {
            this.callback.onMuteStateChanged(true);
        }
        dismissLoadingDialog();
        dismiss();
        InteractEventTracker.logMuteSuccess(j);
    }

    /**
     * Closes only the loading dialog and leaves the action sheet open, as the other failure
     * callbacks do.
     */
    @Override
    public final void onMuteFailed(long j, Throwable th) {
        if (PatchProxy.proxy(new Object[]{new Long(j), th}, this, redirectPatch, false, 12768).isSupported) {
            return;
        }
        dismissLoadingDialog();
        ErrorHelper.showErrorRes(getContext(), th, 2131571358);
        InteractEventTracker.logMuteFailure(j, th);
    }

    /**
     * Registers this dialog as the presenter's view so the result callbacks reach it.
     * onDetachedFromWindow undoes this.
     */
    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12751).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        this.presenter.attachView(this);
    }

    /**
     * Dispatches by clicked view id. Each action case has its own patch check, which can replace
     * just that action. Unknown ids fall to default and do nothing.
     */
    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirectPatch, false, 12757).isSupported) {
            return;
        }
        switch (view.getId()) {
            // Close button: only dismisses.
            case 2131166449:
                dismiss();
                return;
            // Unmute button.
            case 2131166462:
                if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12753).isSupported) {
                    return;
                } else if (this.isHost) {
                    showLoadingDialog(2131571636);
                    this.presenter.unsilenceUser(this.guest.getUser().getId());
                    return;
                } else {
                    // Only a manager acting on someone else skips this block and goes to the else
                    // branch below. Everyone else lands here and is split into self-unmute or
                    // denial. For example, a manager tapping their own card is handled as self,
                    // not as manager.
                    if (!ServiceManager.getService(UserHostService.class).user().hasManagePermission() || this.guest.getUser().getId() == ServiceManager.getService(UserHostService.class).user().getCurrentUserId()) {
                        if (this.guest.getUser().getId() == ServiceManager.getService(UserHostService.class).user().getCurrentUserId()) {
                            ChatroomTracker.logSelfUnmuteClick(this.source);
                            // Self path. switchSelfAudio(true) must return true before local audio
                            // is switched on and the server is told. On false, a toast is shown
                            // and nothing changes. This path shows no loading dialog, so the later
                            // dismissLoadingDialog calls do nothing.
                            if (this.client == null) {
                                ToastUtils.showToast(2131571333);
                                return;
                            } else if (this.presenter.switchSelfAudio(true)) {
                                this.client.switchAudio(true);
                                this.presenter.unsilenceUser(ServiceManager.getService(UserHostService.class).user().getCurrentUserId());
                                return;
                            } else {
                                ToastUtils.showToast(2131570815);
                                return;
                            }
                        } else {
                            handleUserStatus(ConnectionAction.UNSILENCE);
                            return;
                        }
                    } else {
                        showLoadingDialog(2131571636);
                        this.presenter.unsilenceUser(this.guest.getUser().getId());
                        return;
                    }
                }
            // Disconnect or kick button. The confirm dialog's left-button listener depends on
            // role: host gets KickConfirmListener, self gets InteractStateListener, and a manager
            // acting on another guest gets DisconnectConfirmListener.
            case 2131167448:
                if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12766).isSupported) {
                    return;
                }
                String appString = ResourceUtils.getAppString(2131571317);
                String appString2 = ResourceUtils.getAppString(2131570079);
                String title;
                DialogInterface.OnClickListener listener;
                if (this.isHost) {
                    listener = new KickConfirmListener(this);
                    title = ResourceUtils.getAppStringWithArgs(2131571626, LinkMicUser.abbreviateName(this.guest.getUser().getNickName()));
                } else if (ServiceManager.getService(UserHostService.class).user().getCurrentUserId() == this.guest.getUser().getId() || !ServiceManager.getService(UserHostService.class).user().hasManagePermission()) {
                    if (ServiceManager.getService(UserHostService.class).user().getCurrentUserId() == this.guest.getUser().getId()) {
                        listener = new InteractStateListener(this);
                        title = ResourceUtils.getAppString(2131571628);
                    } else {
                        handleUserStatus(ConnectionAction.DISCONNECT);
                        return;
                    }
                } else {
                    listener = new DisconnectConfirmListener(this);
                    title = ResourceUtils.getAppStringWithArgs(2131571626, LinkMicUser.abbreviateName(this.guest.getUser().getNickName()));
                }
                // Title and left listener come from the role chosen above. The right button uses
                // DismissListener, which only closes the confirm dialog.
                new ConfirmDialog.Builder(getContext()).setTitle(title).setLeftButton(appString, listener).setRightButton(appString2, new DismissListener()).create();
                return;
            // Send gift: dismisses first, then puts the guest's user under "cmd_send_gift" for
            // whoever listens on the DataCenter. Without a DataCenter it only dismisses.
            case 2131174033:
                if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12767).isSupported) {
                    return;
                }
                dismiss();
                if (this.dataCenter != null) {
                    this.dataCenter.put("cmd_send_gift", this.guest.getUser());
                    return;
                }
                return;
            // Profile: dismisses, then posts a UserProfileEvent on the EventBus with fixed report
            // labels and the send-gift option enabled.
            case 2131174237:
                if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12754).isSupported) {
                    return;
                }
                dismiss();
                EventBus.getInstance().post(new UserProfileEvent(this.guest.getUser()).setClickUserPosition("pk_linked_audience").setReportSource("audience_audio").setReportType("data_card_linked_audience").setShowSendGift(true));
                return;
            // Mute button. It has the same role split as unmute, except that the self path shows
            // the loading dialog before switchSelfAudio(false). If that call returns false, the
            // loading dialog is closed again without a toast.
            case 2131174245:
                if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12762).isSupported) {
                    return;
                } else if (this.isHost) {
                    showLoadingDialog(2131571633);
                    this.presenter.silenceUser(this.guest.getUser().getId());
                    return;
                } else {
                    if (!ServiceManager.getService(UserHostService.class).user().hasManagePermission() || this.guest.getUser().getId() == ServiceManager.getService(UserHostService.class).user().getCurrentUserId()) {
                        if (this.guest.getUser().getId() == ServiceManager.getService(UserHostService.class).user().getCurrentUserId()) {
                            ChatroomTracker.logSelfMuteClick(this.source);
                            if (this.client == null) {
                                ToastUtils.showToast(2131571333);
                                return;
                            }
                            showLoadingDialog(2131571633);
                            if (this.presenter.switchSelfAudio(false)) {
                                if (this.client != null) {
                                    this.client.switchAudio(false);
                                }
                                this.presenter.silenceUser(ServiceManager.getService(UserHostService.class).user().getCurrentUserId());
                                return;
                            }
                            dismissLoadingDialog();
                            return;
                        }
                        handleUserStatus(ConnectionAction.SILENCE);
                        return;
                    } else {
                        showLoadingDialog(2131571633);
                        this.presenter.silenceUser(this.guest.getUser().getId());
                        return;
                    }
                }
            default:
                return;
        }
    }

    /**
     * Inflates the layout and places the window at the bottom, with width -1 (match parent) and
     * height -2 (wrap content).
     */
    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, redirectPatch, false, 12752).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(LayoutInflater.from(getContext()).inflate(2131692977, null));
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
        // Views are bound and listeners set only when a guest is present. With no guest, the sheet
        // shows its layout defaults with no click handling. The nested patch check can replace
        // this binding step.
        if (!PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12755).isSupported && this.guest != null) {
            this.muteButton = (TextView) findViewById(2131174245);
            this.unmuteButton = (TextView) findViewById(2131166462);
            this.kickButton = (TextView) findViewById(2131167448);
            this.sendGiftButton = (TextView) findViewById(2131174033);
            this.profileButton = (TextView) findViewById(2131174237);
            this.closeButton = (TextView) findViewById(2131166449);
            this.statusText = (TextView) findViewById(2131167495);
            this.muteButton.setOnClickListener(this);
            this.unmuteButton.setOnClickListener(this);
            this.kickButton.setOnClickListener(this);
            this.sendGiftButton.setOnClickListener(this);
            this.profileButton.setOnClickListener(this);
            this.closeButton.setOnClickListener(this);
            // silenceStatus 0 shows mute and hides unmute. Values 1 and 2 hide mute and show
            // unmute. Any other value leaves both buttons as the layout defines them.
            if (this.guest.silenceStatus == 0) {
                this.muteButton.setVisibility(View.VISIBLE);
                this.unmuteButton.setVisibility(View.GONE);
            } else if (this.guest.silenceStatus == 1) {
                this.muteButton.setVisibility(View.GONE);
                UIUtils.setViewVisibility(this.unmuteButton, View.VISIBLE);
            } else if (this.guest.silenceStatus == 2) {
                this.muteButton.setVisibility(View.GONE);
                this.unmuteButton.setVisibility(View.VISIBLE);
            }
            // The send-gift button is always hidden here once a guest is present.
            if (!PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12769).isSupported && this.guest != null) {
                UIUtils.setViewVisibility(this.sendGiftButton, View.GONE);
                // The only case that fails this check is a plain viewer (not host, no manage
                // permission) looking at their own card. For them, profile and status text are
                // hidden. Everyone else sees the status text: the self string if the card is their
                // own, otherwise a string with the guest's abbreviated nickname.
                if (this.isHost || ServiceManager.getService(UserHostService.class).user().hasManagePermission() || this.guest.getUser().getId() != ServiceManager.getService(UserHostService.class).user().getCurrentUser().getId()) {
                    UIUtils.setViewVisibility(this.statusText, View.VISIBLE);
                    if (this.guest.getUser().getId() == ServiceManager.getService(UserHostService.class).user().getCurrentUser().getId()) {
                        UIUtils.setText(this.statusText, ResourceUtils.getAppString(2131571339));
                        return;
                    }
                    UIUtils.setText(this.statusText, ResourceUtils.getAppStringWithArgs(2131571338, LinkMicUser.abbreviateName(this.guest.getUser().getNickName())));
                    return;
                }
                UIUtils.setViewVisibility(this.profileButton, View.GONE);
                UIUtils.setViewVisibility(this.statusText, View.GONE);
            }
        }
    }

    /**
     * Unregisters from the presenter before the superclass detach, pairing with
     * onAttachedToWindow.
     */
    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 12773).isSupported) {
            return;
        }
        this.presenter.detachView();
        super.onDetachedFromWindow();
    }

    // Closes the confirm dialog when its cancel button is pressed.
    private static final class DismissListener implements DialogInterface.OnClickListener {
        public static ChangeQuickRedirect redirectPatch;

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            if (PatchProxy.proxy(new Object[]{dialogInterface, i}, this, redirectPatch, false, 12750).isSupported) {
                return;
            }
            dialogInterface.dismiss();
        }
    }
}
