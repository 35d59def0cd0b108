/*
 * Click handler for the certification form's submit button. It reports the submit event and checks
 * that both the name and ID fields are filled. It then shows a loading dialog that cannot be
 * cancelled and builds request parameters from the base verify parameters, the two values and a
 * scene of 1. These are sent through getCertificationCommonSubmit, and the reply goes to
 * SubmitSuccessConsumer or SubmitErrorConsumer. AutoDispose ties the subscription to the fragment,
 * so it ends with the fragment's lifecycle.
 */
package com.bytedance.android.live.wallet.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.core.verify.utils.VerifyUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.ui.LoadingDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class VerifySubmitListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CommonVerifyFragment fragment;

    VerifySubmitListener(CommonVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 16261).isSupported) {
            return;
        }
        CommonVerifyFragment fragment = this.fragment;
        ChangeQuickRedirect changeQuickRedirect = CommonVerifyFragment.patchRedirect;
        if (PatchProxy.proxy(new Object[]{view}, fragment, changeQuickRedirect, false, 16274).isSupported) {
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("request_page", fragment.requestPage);
        // The event is sent before validation, so taps with empty fields are counted as well.
        EventTracker.getInstance().track("livesdk_live_name_certification_submit", hashMap, new Object[]{ReportBuilder.class, Room.class});
        String realName = fragment.realNameInput.getText().toString();
        // The name is checked before the ID, so with both empty only the name message shows; the
        // text is not trimmed, so a field holding only spaces passes.
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showToast(2131570140);
            return;
        }
        String idNum = fragment.idCardInput.getText().toString();
        if (TextUtils.isEmpty(idNum)) {
            ToastUtils.showToast(2131570137);
            return;
        }
        Activity activity = fragment.getActivity();
        // When this redirect is supported, or the activity is gone or finishing, no dialog is
        // shown, yet the request below is still sent.
        if (!PatchProxy.proxy(new Object[]{activity}, fragment, CommonVerifyFragment.patchRedirect, false, 16277).isSupported) {
            if (!(activity == null || activity.isFinishing())) {
                // The dialog is created once and reused on later taps.
                if (fragment.loadingDialog == null) {
                    fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
                }
                fragment.loadingDialog.setCancelable(false);
                fragment.loadingDialog.setCanceledOnTouchOutside(false);
                fragment.loadingDialog.show();
            }
        }
        ZhimaVerifyApi api = ApiServiceProvider.getInstance().getService(ZhimaVerifyApi.class);
        Context context = view.getContext();
        // Parameters come from one of three sources: a fragment redirect returns the whole map, a
        // static VerifyUtils redirect returns only the base map, or buildBaseParams is called with
        // the defaults. In the last two cases the name, ID and scene are added.
        PatchProxyResult paramsResult = PatchProxy.proxy(new Object[]{context, realName, idNum}, fragment, CommonVerifyFragment.patchRedirect, false, 16279);
        Map params;
        if (paramsResult.isSupported) {
            params = (Map) paramsResult.result;
        } else {
            PatchProxyResult baseResult = PatchProxy.proxy(new Object[]{context}, null, VerifyUtils.patchRedirect, true, 8421);
            if (baseResult.isSupported) {
                params = (Map) baseResult.result;
            } else {
                params = VerifyUtils.buildBaseParams(context, VerifyUtils.getDefaultParams());
            }
            // These are the same three entries CertificationSubmitFunction adds for the second
            // submit, and SubmitSuccessConsumer receives the same two strings.
            params.put("real_name", realName);
            params.put("cert_id", idNum);
            params.put("scene", "1");
        }
        ((AutoDisposeObservable) api.getCertificationCommonSubmit(params).compose(RxUtils.createSubject()).as(AutoDispose.from(fragment))).subscribe(new SubmitSuccessConsumer(fragment, realName, idNum), new SubmitErrorConsumer(fragment));
    }
}
