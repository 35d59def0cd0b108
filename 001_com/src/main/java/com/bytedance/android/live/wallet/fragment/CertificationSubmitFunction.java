/*
 * Builds the certification submit request that SubmitSuccessConsumer hands to
 * VerifyUtils.startVerify for the second step of verification. It holds the entered name and ID
 * number, and when asked for a request it adds them and a fixed scene value to the map it is
 * given. It then sends that map through ZhimaVerifyApi.getCertificationSubmit.
 */
package com.bytedance.android.live.wallet.fragment;

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.core.verify.utils.VerifyUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public final class CertificationSubmitFunction implements VerifyUtils.RequestFunction {
    public static ChangeQuickRedirect patchRedirect;
    private final String realName;
    private final String certId;

    CertificationSubmitFunction(String realName, String certId) {
        this.realName = realName;
        this.certId = certId;
    }

    @Override
    public final Observable request(Map map) {
        // If a redirect is registered for this method, its result replaces the whole body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, patchRedirect, false, 16265);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        String realName = this.realName;
        String certId = this.certId;
        // A second, static redirect on CommonVerifyFragment's redirect field can also take over,
        // given the name, ID and map.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{realName, certId, map}, null, CommonVerifyFragment.patchRedirect, true, 16283);
        if (staticResult.isSupported) {
            return (Observable) staticResult.result;
        }
        // The caller's map is changed in place, and any existing entries under these three keys
        // are overwritten.
        map.put("real_name", realName);
        map.put("cert_id", certId);
        map.put("scene", "1");
        return ApiServiceProvider.getInstance().getService(ZhimaVerifyApi.class).getCertificationSubmit(map);
    }
}
