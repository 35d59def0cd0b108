/*
 * Adapts the verify service's callback to the live SDK. The constructor stores the HostVerifyImpl
 * and a ParamsListener, and onResponse forwards the response map to the listener's submitParams.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.livehostapi.business.depend.ParamsListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.alipay_verify_api.IAlipayVerifyService;

import java.util.Map;

public final class HostVerifyImpl$1 implements IAlipayVerifyService.IVerifyCallback {
  public static ChangeQuickRedirect redirect;
  
  final ParamsListener paramsListener;
  
  final HostVerifyImpl hostVerify;
  
  HostVerifyImpl$1(HostVerifyImpl paramHostVerifyImpl, ParamsListener paramParamsListener) {
    hostVerify = paramHostVerifyImpl;
    paramsListener = paramParamsListener;
  }
  
  public final void onResponse(Map<String, String> paramMap) {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    if (PatchProxy.proxy(new Object[] { paramMap }, this, changeQuickRedirect, false, 131850).isSupported)
      return; 
    // The map is passed on unchanged; if the listener is null, the response is dropped without
    // error.
    ParamsListener paramsListener = this.paramsListener;
    if (paramsListener != null)
      paramsListener.submitParams(paramMap); 
  }
}
