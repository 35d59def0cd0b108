/*
 * Saves one link switch at a time: setAllowApply and setAllowInvite each hand their key and flag
 * to save, which sends them with the room id. The answer is bound to bindLifecycle(), and every
 * outcome hides the loading state before the view hears of success or failure.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogSettingContract;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The link settings page's presenter: whether viewers may apply to link ("interact_mic_switch")
 * and whether other anchors may invite this one to a PK ("interact_pk_invite_switch"), each saved
 * with the room's link settings (LinkApi.updateSetting).
 */
public final class InteractDialogSettingPresenter extends InteractDialogSettingContract.Presenter {
    public static ChangeQuickRedirect patchRedirect;
    public static final String KEY_APPLY = "interact_mic_switch";
    public static final String KEY_INVITE = "interact_pk_invite_switch";

    public InteractDialogSettingPresenter(InteractDialogSettingContract.View view) {
        super(view);
    }

    @Override
    public void setAllowApply(boolean allow) {
        save(KEY_APPLY, allow);
    }

    @Override
    public void setAllowInvite(boolean allow) {
        save(KEY_INVITE, allow);
    }

    @SuppressWarnings("unchecked")
    private void save(String key, boolean enabled) {
        // The room id is read from the view's dialog, so that dialog must already hold its room
        // when a switch is saved.
        ApiServiceProvider.getInstance().getService(LinkApi.class)
                .updateSetting(view.dialogView.getRoom().getId(), key, enabled)
                .as(bindLifecycle())
                .subscribe(response -> {
                    view.hideLoading();
                    // Status 0 is success. Any other status becomes an error carrying the server's
                    // prompt, or the key when no error block came; for example, status 1 with no
                    // error on the apply switch gives the message "interact_mic_switch".
                    if (response.statusCode == 0) {
                        view.onSuccess();
                    } else {
                        view.onSaveError(new IllegalStateException(response.error == null ? key : response.error.getPrompt()));
                    }
                }, throwable -> {
                    // A failed request is logged before the view is told, so it also leaves the
                    // loading state.
                    handleError(throwable);
                    view.hideLoading();
                    view.onSaveError(throwable);
                });
    }
}
