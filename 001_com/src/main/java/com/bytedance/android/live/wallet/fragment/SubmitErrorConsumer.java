/*
 * Handles errors from the certification submit that VerifySubmitListener starts. It hides the
 * fragment's loading dialog and reports a failure event tagged with the request page and popup
 * source, adding a reason for three known server error codes. It then branches on the error: code
 * 20048 is reported as a juveniles result and ends the activity with a verify result extra of 2,
 * while any other ApiException goes to ErrorHelper for display.
 */
package com.bytedance.android.live.wallet.fragment;

import android.content.Intent;

import com.bytedance.android.live.base.exception.ApiException;
import com.bytedance.android.live.base.exception.ApiServerException;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class SubmitErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final CommonVerifyFragment fragment;

    SubmitErrorConsumer(CommonVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 16263).isSupported) {
            return;
        }
        CommonVerifyFragment fragment = this.fragment;
        Throwable throwable = (Throwable) obj;
        if (PatchProxy.proxy(new Object[]{throwable}, fragment, CommonVerifyFragment.patchRedirect, false, 16281).isSupported) {
            return;
        }
        // The dialog is hidden first, so it is gone on every path below, including the early
        // finish.
        fragment.hideDialog();
        // A supported redirect here skips only the failure event; the handling below still runs.
        if (!PatchProxy.proxy(new Object[]{throwable}, fragment, CommonVerifyFragment.patchRedirect, false, 16282).isSupported) {
            Map failMap = new HashMap();
            failMap.put("request_page", fragment.requestPage);
            failMap.put("popup_source", fragment.popupSource);
            // Other codes and errors that are not server errors still send the event, only without
            // a fail_reason entry.
            if (throwable instanceof ApiServerException) {
                int errorCode = ((ApiServerException) throwable).getErrorCode();
                if (errorCode == 20072) {
                    failMap.put("fail_reason", "already certified");
                } else if (errorCode == 20087) {
                    failMap.put("fail_reason", "invalid id card");
                } else if (errorCode == 20088) {
                    failMap.put("fail_reason", "mismatching");
                }
            }
            EventTracker.getInstance().track("livesdk_live_name_certification_fail_show", failMap, new Object[]{ReportBuilder.class, Room.class});
        }
        // A throwable that is not an ApiException gets nothing more than the hidden dialog and the
        // event.
        if (throwable instanceof ApiException) {
            if (((ApiException) throwable).getErrorCode() == 20048) {
                Map resultMap = new HashMap();
                resultMap.put("request_page", fragment.requestPage);
                resultMap.put("popup_source", fragment.popupSource);
                resultMap.put("result", "juveniles");
                EventTracker.getInstance().track("livesdk_user_identification_result", resultMap, new Object[]{ReportBuilder.class, Room.class});
                if (fragment.getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("key_verify_result", 2);
                    // Result code 0 equals Activity.RESULT_CANCELED, so the caller sees a
                    // cancelled result that carries key_verify_result 2.
                    fragment.getActivity().setResult(0, intent);
                    fragment.getActivity().finish();
                }
                // Returning here keeps ErrorHelper from also showing this error.
                return;
            }
            ErrorHelper.handleException(fragment.getContext(), throwable);
        }
    }
}
