/*
 * Supplies the live SDK with wallet settings and a WeChat payment path for the host app. The two
 * ID getters return the test constants only when the live host service reports enableBoe and the
 * app channel equals "local_test"; otherwise they return the production constants. payWithWX packs
 * a PayRequest into JSON and hands it to the wallet service under the "weixin" channel. An
 * anonymous WalletCallback turns the wallet's answer into calls on the SDK's PayCallback. Each
 * method first consults PatchProxy through the static redirect field and, when that reports
 * isSupported, returns early or returns the proxied result.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.android.livehostapi.business.IHostWallet.PayCallback;
import com.bytedance.android.livehostapi.business.flavor.douyin.IHostWalletForDouyin;
import com.bytedance.android.livesdkapi.depend.model.PayRequest;
import com.bytedance.android.livesdkapi.pay.PayResult;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live.ILiveHostOuterService;
import com.ss.android.ugc.aweme.live.LiveHostOuterService;
import com.ss.android.ugc.aweme.sdk.IWalletService;
import com.ss.android.ugc.aweme.sdk.IWalletService.WalletCallback;
import com.ss.android.ugc.aweme.sdk.WalletService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class DouyinHostWalletImpl implements IHostWalletForDouyin {
  public static ChangeQuickRedirect redirect;

  public final String getCJAppId() {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 131868);
    // Both conditions must hold: with enableBoe true but a channel other than "local_test", the
    // result is still "CJ_APP_ID".
    return patchProxyResult.isSupported ? (String)patchProxyResult.result : (
        ((ILiveHostOuterService) LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false)).enableBoe() && TextUtils.equals(AppContextManager.INSTANCE.getChannel(), "local_test")) ? "CJ_TEST_APP_ID" : "CJ_APP_ID";
  }

  public final String getCJMerchantId() {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 131865);
    return patchProxyResult.isSupported ? (String)patchProxyResult.result : (
        ((ILiveHostOuterService) LiveHostOuterService.createILiveHostOuterServicebyMonsterPlugin(false)).enableBoe() && TextUtils.equals(AppContextManager.INSTANCE.getChannel(), "local_test")) ? "CJ_TEST_MERCHANT_ID" : "CJ_MERCHANT_ID";
  }

  public final Map<String, String> getHostWalletSetting() {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
        false, 131866);
    // A new empty HashMap is built on each call, so callers get no host wallet settings and any
    // entries they add are not kept.
    return patchProxyResult.isSupported ? (Map)patchProxyResult.result : (Map)new HashMap<String, String>();
  }

  public final void payWithWX(Context paramContext, PayRequest paramPayRequest,
      final PayCallback callback) {
    ChangeQuickRedirect changeQuickRedirect = redirect;
    if (PatchProxy.proxy(new Object[] {
        paramContext, paramPayRequest, callback
    }, this, changeQuickRedirect, false, 131867).isSupported) {
      return;
    }

    JSONObject jSONObject = new JSONObject();
    try {
      // Each PayRequest field is copied unchanged under the key the wallet's pay call reads.
      jSONObject.put("app_id", paramPayRequest.appId);
      jSONObject.put("prepay_id", paramPayRequest.prepayId);
      jSONObject.put("timestamp", paramPayRequest.timestamp);
      jSONObject.put("nonce_str", paramPayRequest.nonceStr);
      jSONObject.put("order_id", paramPayRequest.orderId);
      jSONObject.put("partner_id", paramPayRequest.partnerId);
      jSONObject.put("sign", paramPayRequest.sign);

      WalletCallback walletCallback = new WalletCallback() {
        public static ChangeQuickRedirect redirect;

        public final void onFail(Exception paramException) {
          ChangeQuickRedirect changeQuickRedirect = redirect;
          if (PatchProxy.proxy(new Object[] {
              paramException
          }, this, changeQuickRedirect, false, 131864).isSupported) {
            return;
          }
          callback.onPayFailure(PayResult.WEIXIN, paramException);
        }

        public final void onSuccess(JSONObject param1JSONObject) {
          ChangeQuickRedirect changeQuickRedirect = redirect;
          if (PatchProxy.proxy(new Object[] {
              param1JSONObject
          }, this, changeQuickRedirect, false, 131863).isSupported) {
            return;
          }

          String str1 = "";
          String str2 = str1;
          int i = 0;
          // When "args" is missing, the order id and message stay empty and the code stays 0, so
          // the result falls through to status "-1".
          JSONObject jSONObject = param1JSONObject.optJSONObject("args");
          if (jSONObject != null) {
            str1 = jSONObject.optString("order_id");
            str2 = jSONObject.optString("message");
            i = jSONObject.optInt("code");
          }

          // Only code 1 means paid (status "0"). Cancellation and failure also arrive through
          // onPaySuccess and are told apart only by the status string.
          if (i == 1) {
            callback.onPaySuccess(PayResult.WEIXIN, str1, "0", "");
            return;
          }

          // A code other than 1 with exactly this payment-cancelled message gives status "-2"; any
          // other message gives "-1".
          if (TextUtils.equals("支付取消", str2) == true) {
            callback.onPaySuccess(PayResult.WEIXIN, str1, "-2", "");
            return;
          }

          callback.onPaySuccess(PayResult.WEIXIN, str1, "-1", "");
        }
      };

      // If pay returns false, the payment could not be started, so the same callback's onFail
      // reports a WEIXIN failure to the SDK.
      boolean bool = ((IWalletService) WalletService.createIWalletServicebyMonsterPlugin(false))
          .pay("weixin", jSONObject, walletCallback);
      if (!bool) {
        walletCallback.onFail(new RuntimeException("吊起微信失败"));
        return;
      }
    } catch (Exception e) {
      return;
    }
  }
}
