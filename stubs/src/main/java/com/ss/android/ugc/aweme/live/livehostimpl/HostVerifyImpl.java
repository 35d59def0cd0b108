// Stands in for the host app's HostVerifyImpl (not in the tree): the host's identity checks. The
// Zhima check goes to the host's Alipay verify service, whose answer reaches the listener.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.app.Activity;

import com.bytedance.android.livehostapi.business.depend.ParamsListener;
import com.bytedance.android.livehostapi.business.provider.IHostVerifyProvider;
import com.ss.android.ugc.aweme.alipay_verify_api.AlipayVerifyService;

import java.util.Map;

public final class HostVerifyImpl implements IHostVerifyProvider {
    public void zhimaVerify(Activity activity, Map<String, String> zhimaParams, ParamsListener paramsListener) {
        AlipayVerifyService.get().verify(activity, zhimaParams, new HostVerifyImpl$1(this, paramsListener));
    }
}
