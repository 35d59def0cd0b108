/*
 * A stateless single instance serves as a VerifyUtils.RequestFunction and turns a parameter map
 * into the Observable of the certification submit request on ZhimaVerifyApi. Two patch hooks run
 * first, one for this object and one static hook keyed to WalletService$14$2. The first hook that
 * reports isSupported supplies the Observable in place of the request.
 */
package com.bytedance.android.live.wallet;

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.core.verify.utils.VerifyUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

public final class CertificationVerifyCallback implements VerifyUtils.RequestFunction {
    public static ChangeQuickRedirect patchRedirect;
    static final VerifyUtils.RequestFunction INSTANCE = new CertificationVerifyCallback();

    private CertificationVerifyCallback() {
    }

    @Override
    public final Observable verify(Map map) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 15956);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        ChangeQuickRedirect ownerRedirect = WalletService$14$2.patchRedirect;
        // The hook gets a null target and true for the static flag, so it is checked as a static
        // method of WalletService$14$2 and not of this object.
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{map}, null, ownerRedirect, true, 15957);
        if (staticResult.isSupported) {
            return (Observable) staticResult.result;
        }
        // The map is handed on unchanged as the request parameters.
        return ApiServiceProvider.getInstance().getService(ZhimaVerifyApi.class).getCertificationCommonSubmit(map);
    }
}
