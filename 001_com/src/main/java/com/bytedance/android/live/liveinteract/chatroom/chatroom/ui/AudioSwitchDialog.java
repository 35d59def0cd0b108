/*
 * Bottom-anchored dialog that lets the current user mute or unmute their own audio through a
 * LinkBattlePresenter. onCreate inflates the layout and binds three buttons. It shows either mute
 * or unmute based on the static isMuted flag. A click on mute or unmute asks the presenter for
 * permission with requestAudioSwitch, toggles the Client's audio, asks the presenter to mute or
 * unmute the user by id, and reports the state through AudioParams. The presenter answers through
 * the Callback methods, which update isMuted, show a toast and dismiss. The presenter is attached
 * only while the dialog is on a window.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkBattlePresenter;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.audio.AudioParams;
import com.bytedance.android.livesdk.common.PositionedDialog;
import com.bytedance.android.livesdk.chatroom.ui.LoadingDialog;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.avframework.livestreamv2.core.Client;

public final class AudioSwitchDialog extends PositionedDialog implements View.OnClickListener, LinkBattlePresenter.Callback {
    public static ChangeQuickRedirect patchRedirect8;

    /**
     * Static, so the state outlives any one dialog: the mute and unmute success callbacks set it,
     * and the next dialog's onCreate reads it to choose which button to show.
     */
    public static boolean isMuted;

    private LinkBattlePresenter presenter;
    private LoadingDialog loadingDialog;
    private TextView muteButton;
    private TextView unmuteButton;
    private TextView cancelButton;
    private final AudioParams audioParams;
    private final Client client;

    /**
     * client may be null: the mute click then only shows a toast, while the unmute click skips
     * switchAudio but still goes through the presenter.
     */
    public AudioSwitchDialog(Context context, LinkBattlePresenter linkBattlePresenter, AudioParams audioParams, Client client) {
        super(context, true);
        this.presenter = linkBattlePresenter;
        this.audioParams = audioParams;
        this.client = client;
    }

    private void dismissLoadingDialog() {
        // Like every method here, the body runs only when PatchProxy.proxy reports the call as not
        // supported. The loading dialog is dismissed only if it exists and is showing, so a call
        // with none open does nothing.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect8, false, 12712).isSupported && this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    @Override
    public final void onRequestFailed(long j, Throwable th) {
        // Failure callbacks hide the loading dialog and show an error built from th and a string
        // resource, leaving this dialog open.
        if (!PatchProxy.proxy(new Object[]{new Long(j), th}, this, patchRedirect8, false, 12709).isSupported) {
            dismissLoadingDialog();
            ErrorHelper.showErrorRes(getContext(), th, 2131571354);
        }
    }

    @Override
    public final void onRequestSucceeded(long j) {
        // None of the callbacks read the long argument j.
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, patchRedirect8, false, 12715).isSupported) {
            dismissLoadingDialog();
            dismiss();
        }
    }

    @Override
    public final void onMuteFailed(long j, Throwable th) {
        if (!PatchProxy.proxy(new Object[]{new Long(j), th}, this, patchRedirect8, false, 12708).isSupported) {
            dismissLoadingDialog();
            ErrorHelper.showErrorRes(getContext(), th, 2131571356);
        }
    }

    @Override
    public final void onMuteSucceeded(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, patchRedirect8, false, 12713).isSupported) {
            // Set the flag before dismissing so the next dialog created shows the unmute button.
            isMuted = true;
            ToastUtils.showToast(2131571634);
            dismissLoadingDialog();
            dismiss();
        }
    }

    @Override
    public final void onUnmuteFailed(long j, Throwable th) {
        if (!PatchProxy.proxy(new Object[]{new Long(j), th}, this, patchRedirect8, false, 12714).isSupported) {
            dismissLoadingDialog();
            ErrorHelper.showErrorRes(getContext(), th, 2131571358);
        }
    }

    @Override
    public final void onUnmuteSucceeded(long j) {
        if (!PatchProxy.proxy(new Object[]{new Long(j)}, this, patchRedirect8, false, 12710).isSupported) {
            isMuted = false;
            ToastUtils.showToast(2131571637);
            dismissLoadingDialog();
            dismiss();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect8, false, 12702).isSupported) {
            super.onAttachedToWindow();
            // Registers this dialog as the presenter's Callback target; onDetachedFromWindow
            // undoes it.
            this.presenter.attachView(this);
        }
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect8, false, 12707).isSupported) {
            int id = view.getId();
            // Mute branch: without a client or when canSwitchAudio() is false, only a toast is
            // shown. If requestAudioSwitch(false) returns false, nothing else runs.
            if (id == 2131174245) {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect8, false, 12711).isSupported) {
                    if (this.client != null && this.presenter.canSwitchAudio()) {
                        if (this.presenter.requestAudioSwitch(false)) {
                            this.client.switchAudio(false);
                            // Both calls fetch the current user's id from ServiceManager.
                            // reportAudioState gets true here, the opposite of the switchAudio
                            // argument.
                            this.presenter.muteUser(ServiceManager.get(UserHostService.class).user().getId());
                            this.audioParams.reportAudioState(ServiceManager.get(UserHostService.class).user().getId(), true);
                        }
                    } else {
                        ToastUtils.showToast(2131571281);
                    }
                }
            } else if (id == 2131166462) {
                // Unmute branch skips the canSwitchAudio check, and a null client skips only
                // switchAudio: unmuteUser and reportAudioState still run.
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect8, false, 12704).isSupported && this.presenter.requestAudioSwitch(true)) {
                    if (this.client != null) {
                        this.client.switchAudio(true);
                    }
                    this.presenter.unmuteUser(ServiceManager.get(UserHostService.class).user().getId());
                    this.audioParams.reportAudioState(ServiceManager.get(UserHostService.class).user().getId(), false);
                }
            } else if (id == 2131166449) {
                dismiss();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect8, false, 12703).isSupported) {
            super.onCreate(bundle);
            // Inflate with no parent, then pin the window to the bottom at full width (-1,
            // MATCH_PARENT) and content height (-2, WRAP_CONTENT).
            setContentView(LayoutInflater.from(getContext()).inflate(2131692961, null));
            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(-1, -2);
            }
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect8, false, 12705).isSupported) {
                this.muteButton = (TextView) findViewById(2131174245);
                this.unmuteButton = (TextView) findViewById(2131166462);
                this.cancelButton = (TextView) findViewById(2131166449);
                this.muteButton.setOnClickListener(this);
                this.unmuteButton.setOnClickListener(this);
                this.cancelButton.setOnClickListener(this);
                // Exactly one of mute and unmute is visible. The early return keeps the
                // muted-state lines below from running when isMuted is false.
                if (!isMuted) {
                    this.muteButton.setVisibility(View.VISIBLE);
                    this.unmuteButton.setVisibility(View.GONE);
                    return;
                }
                this.muteButton.setVisibility(View.GONE);
                UIUtils.setViewVisibility(this.unmuteButton, View.VISIBLE);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect8, false, 12716).isSupported) {
            // Release the view given to attachView before the superclass detaches.
            this.presenter.detachView();
            super.onDetachedFromWindow();
        }
    }
}
