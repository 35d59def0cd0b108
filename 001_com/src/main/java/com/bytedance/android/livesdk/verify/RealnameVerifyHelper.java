package com.bytedance.android.livesdk.verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.android.live.base.model.verify.VerifyCallback;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostVerify;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.splash.hook.StartActivityHook;

/**
 * Real-name verification, which a guest link and a voice room ask for first: a dialog asks the user
 * to verify (verify opens the host's verification page, cancel or back closes it), and the page
 * opens for a result under the caller's request code with the caller's extras ("enter_from", ...).
 */
public final class RealnameVerifyHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RealnameVerifyHelper() {
    }

    public static AlertDialog showVerifyDialog(Activity activity, int requestCode, VerifyCallback callback, Bundle bundle) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.ttlive_realname_verify_title)
                .setMessage(R.string.ttlive_realname_verify_message)
                .setPositiveButton(R.string.ttlive_realname_verify_go, new GuestVerifyClickListener(bundle, activity, requestCode, callback))
                .setNegativeButton(R.string.ttlive_prompt_cancel, new ActivityDismissClickListener(activity))
                .setOnCancelListener(new VerifyCancelListener(activity))
                .create();
        dialog.show();
        return dialog;
    }

    /** Opens the host's verification page; without one (or without an activity) the callback hears a failure. */
    public static void startRealnameVerify(Activity activity, int requestCode, VerifyCallback callback, Bundle bundle) {
        IHostVerify hostVerify = ServiceManager.getService(IHostVerify.class);
        Intent intent = activity == null || hostVerify == null ? null : hostVerify.getVerifyActivityIntent(activity);
        if (intent == null) {
            if (callback != null) {
                callback.onVerifyFailed();
            }
            return;
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        StartActivityHook.onStartActivity(intent);
        activity.startActivityForResult(intent, requestCode);
        if (callback != null) {
            callback.onVerifyStarted(requestCode);
        }
    }
}
