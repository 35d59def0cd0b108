package com.bytedance.android.live.core.verify.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.android.live.core.verify.api.IOcrVerifyApi;
import com.bytedance.android.live.core.verify.responbean.VerifyTokenBean;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.utility.HostContext;
import com.bytedance.android.livesdk.log.LiveLogger;
import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.bytedance.android.livesdk.widget.LiveLoadingDialog;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import java.util.Map;

/**
 * The live SDK's certification helpers: whether the host's face verification can be used, and the
 * steps its consumers share (close the dialog, toast, log the result, query the liveness check's
 * result).
 */
public final class VerifyUtils {
    public static ChangeQuickRedirect patchRedirect;

    private VerifyUtils() {
    }

    /** The certification request a page sends with the fields that it is handed (a JS bridge's submit). */
    public interface Request {
        Observable submit(Map map);
    }

    /**
     * The certification request sent again with the fields of the liveness check that follows. Its
     * callers name it in two ways; each hands on to the other, so an implementation overrides one.
     */
    public interface RequestFunction {
        default Observable request(Map map) {
            return verify(map);
        }

        default Observable verify(Map map) {
            return request(map);
        }
    }

    /** The fields that every certification request carries: the platform and the host app's id. */
    public static Map<String, String> getDefaultParams() {
        Map<String, String> params = new HashMap<>();
        params.put("device_platform", "android");
        com.bytedance.android.livehostapi.foundation.IHostContext host =
                ServiceManager.getService(com.bytedance.android.livehostapi.foundation.IHostContext.class);
        if (host != null) {
            params.put("aid", String.valueOf(host.appId()));
        }
        return params;
    }

    /** A request's own copy of {@code defaults}, with the package of the app it is sent from. */
    public static Map<String, String> buildBaseParams(android.content.Context context, Map<String, String> defaults) {
        Map<String, String> params = new HashMap<>(defaults);
        if (context != null) {
            params.put("app_package", context.getPackageName());
        }
        return params;
    }

    /** True when the host registered no face verification, or turned it off. */
    public static boolean isUnavailable() {
        IHostAliYunVerifyProxy proxy = ServiceManager.getService(IHostAliYunVerifyProxy.class);
        return proxy == null || !proxy.isEnabled();
    }

    /** Hears how a certification ended: passed or not, with the flags the server gave. */
    public interface VerifyCallback {
        void onVerifyResult(boolean passed, Map params);
    }

    /**
     * Certifies the user for {@code scene}: the certification request goes again with the token's
     * fields (and the user's identity) while a loading dialog shows; once the server takes it, the
     * host's face check runs with the token it answered, and the result of its ticket, asked of the
     * server, reaches the callback. Without the host's face check the certification fails at once.
     */
    public static void startVerify(Activity activity, VerifyTokenBean token, String scene, String userIdentity, Bundle bundle,
                                   VerifyCallback callback, RequestFunction request, boolean overseas) {
        IHostOCRApiProxy proxy = ServiceManager.getService(IHostOCRApiProxy.class);
        if (proxy == null || !proxy.isEnabled()) {
            logVerifyResult(scene, bundle, "zhima_fail", FACE_VERIFY);
            showToast(scene, 2131572520);
            callback.onVerifyResult(false, new HashMap<>());
            return;
        }
        Dialog dialog = new LiveLoadingDialog.AlertDialogBuilder(activity, 0).setCancelable(false).create();
        dialog.show();
        request.request(tokenFields(token, userIdentity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissDialog(dialog);
                    Object answered = response instanceof ApiResponse2 ? ((ApiResponse2) response).data : null;
                    proxy.setSecurityInfo(tokenFields(answered instanceof VerifyTokenBean ? (VerifyTokenBean) answered : token, userIdentity));
                    proxy.startFaceLiveness(activity, null, new VerifyUtils$1(proxy, activity, callback, overseas));
                }, new CertSubmitErrorConsumer(dialog, activity, callback));
    }

    /** The verify type logged for a face certification. */
    static final int FACE_VERIFY = 1;

    private static Map<String, String> tokenFields(VerifyTokenBean token, String userIdentity) {
        Map<String, String> fields = new HashMap<>();
        if (token != null) {
            putIfSet(fields, "zhima_token", token.zhimaToken);
            putIfSet(fields, "cert_token", token.certToken);
            putIfSet(fields, "transaction_id", token.transactionId);
        }
        putIfSet(fields, "user_identity", userIdentity);
        return fields;
    }

    private static void putIfSet(Map<String, String> fields, String key, String value) {
        if (value != null) {
            fields.put(key, value);
        }
    }

    /** Closes the dialog if it is still showing. */
    static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            DialogDismisser.dismissDialog(dialog);
        }
    }

    /** Shows the result's text; the scene that asked for it is not read. */
    static void showToast(String scene, int resId) {
        Toast.makeText(HostContext.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /** Logs how the certification of a scene ended ("success", "zhima_fail"), with the caller's extras. */
    static void logVerifyResult(String scene, Bundle bundle, String result, int verifyType) {
        Map<String, String> params = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                params.put(key, String.valueOf(bundle.get(key)));
            }
        }
        params.put("scene", scene);
        params.put("result", result);
        params.put("verify_type", String.valueOf(verifyType));
        LiveLogger.getInstance().sendLog("livesdk_verify_result", params);
    }

    /** Asks the server whether the liveness check of the ticket passed; the callback hears it. */
    static void handleLivenessResult(String ticket, VerifyCallback callback, boolean overseas) {
        ApiServiceProvider.getInstance().getService(IOcrVerifyApi.class).queryPollingStatus("", ticket)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(overseas ? new VerifyResultReporter(callback) : new VerifyResultConsumer(callback),
                        overseas ? new VerifyExceptionConsumer(callback) : new VerifyFailConsumer(callback));
    }
}
