/*
 * Handles success of the first certification submit. It hides the loading dialog and passes the
 * returned token to VerifyUtils.startVerify, which goes on with verification. A
 * VerifyResultCallback receives the outcome, and a CertificationSubmitFunction sends the later
 * submit with the same name and ID. Tracking extras and the logged-in user's identity are passed
 * along with it.
 */
package com.bytedance.android.live.wallet.fragment;

import android.os.Bundle;

import com.bytedance.android.live.core.verify.responbean.VerifyTokenBean;
import com.bytedance.android.live.core.verify.utils.VerifyUtils;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SubmitSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final CommonVerifyFragment fragment;
    private final String realName;
    private final String certId;

    SubmitSuccessConsumer(CommonVerifyFragment fragment, String realName, String certId) {
        this.fragment = fragment;
        this.realName = realName;
        this.certId = certId;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 16262).isSupported) {
            return;
        }
        CommonVerifyFragment fragment = this.fragment;
        String realName = this.realName;
        String certId = this.certId;
        // The response data is cast to VerifyTokenBean below, so a response holding another type
        // throws ClassCastException.
        com.bytedance.android.live.network.response.ApiResponse2 response = (com.bytedance.android.live.network.response.ApiResponse2) obj;
        // Two separate redirect checks on the fragment run before any work, and either one ends
        // the call.
        if (PatchProxy.proxy(new Object[]{realName, certId, response}, fragment, CommonVerifyFragment.patchRedirect, false, 16276).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{realName, certId, response}, fragment, CommonVerifyFragment.patchRedirect, false, 16272).isSupported) {
            return;
        }
        fragment.hideDialog();
        Bundle bundle = new Bundle();
        bundle.putString("enter_from", "minor");
        bundle.putString("request_page", fragment.requestPage);
        bundle.putString("popup_source", fragment.popupSource);
        // userIdentity stays null when the user service is missing or no user is logged in, and
        // startVerify then receives null.
        String userIdentity = null;
        UserHostService userService = ServiceManager.getService(UserHostService.class);
        if (userService != null && userService.user().isLogin()) {
            userIdentity = userService.user().getUserIdentity(userService.user().getCurrentUserId());
        }
        // The bundle carries enter_from set to minor along with the fragment's request page and
        // popup source; the recharge tag and the final true are passed as given.
        VerifyUtils.startVerify(fragment.getActivity(), (VerifyTokenBean) response.data, "recharge", userIdentity, bundle,
                new VerifyResultCallback(fragment), new CertificationSubmitFunction(realName, certId), true);
    }
}
