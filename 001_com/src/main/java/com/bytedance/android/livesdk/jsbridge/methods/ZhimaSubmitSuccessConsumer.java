/*
 * Rx success callback for the certification submit. The SimpleResponse goes only to the PatchProxy
 * check on ZhimaOpenMethod, the flow ends with finishVerify, and no event is sent to the page from
 * here.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.network.response.SimpleResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ZhimaSubmitSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ZhimaOpenMethod method;

    ZhimaSubmitSuccessConsumer(ZhimaOpenMethod method) {
        this.method = method;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32173).isSupported) {
            return;
        }
        ZhimaOpenMethod method = this.method;
        SimpleResponse response = (SimpleResponse) object;
        // Unless a redirect on ZhimaOpenMethod takes over, the success and error paths both end in
        // finishVerify.
        if (!PatchProxy.proxy(new Object[]{response}, method, ZhimaOpenMethod.changeQuickRedirect, false, 32178).isSupported) {
            method.finishVerify();
        }
    }
}
