/*
 * Answers a tap on the audience list by asking the user host service for a login prompt, then
 * passes the result to the anchor view's login observer.
 */
package com.bytedance.android.livesdk.rank.view;

import android.annotation.SuppressLint;
import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AudienceListClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserRankListAnchorView anchorView;

    AudienceListClickListener(UserRankListAnchorView anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37528).isSupported) {
            return;
        }
        UserRankListAnchorView anchorView = this.anchorView;
        // Either proxy check can skip the login request entirely: this listener's, or the one on
        // the anchor view.
        if (!PatchProxy.proxy(new Object[]{v}, anchorView, UserRankListAnchorView.changeQuickRedirect, false, 37536).isSupported) {
            // The enter-from, action-type and source tags mark the login as started from the
            // audience list of a live room. observeOn moves the observer's callbacks to the main
            // thread so they may touch views.
            ServiceManager.getService(UserHostService.class).user()
                    .login(anchorView.getContext(),
                            LoginDialogBuilder.builder().setMsg(anchorView.getContext().getString(2131570235)).setFromType(0)
                                    .setEnterFrom("live_detail").setActionType("audience_list").setSource("live").build())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(anchorView.loginObserver);
        }
    }
}
