/*
 * Declares the host's identity and captcha checks for the live module. These are zhimaVerify with
 * a parameter map, age checks before going live, a captcha that is shown and dismissed on request,
 * and the intent, return URL and result code of a verify screen.
 */
package com.bytedance.android.livehostapi.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livehostapi.business.tag.VerifyTag;
import com.bytedance.android.livehostapi.business.depend.CaptchaCallback;
import com.bytedance.android.livehostapi.business.depend.EnabledProvider;
import com.bytedance.android.livehostapi.business.depend.ParamsListener;

import java.util.Map;

public interface IHostVerify extends LiveService, VerifyTag, EnabledProvider {
    void zhimaVerify(Activity activity, Map<String, String> zhimaParams, ParamsListener paramsListener);
    /**
     * The overload below is the same call without the browserOption Bundle.
     */
    void verifyForStartLive(Activity activity, int ageVerifyClass, String source, Bundle browserOption);
    void verifyForStartLive(Activity activity, int ageVerifyClass, String source);
    void showCaptcha(Activity activity, int loadingStringId, CaptchaCallback captchaCallback);
    void dismissCaptcha();
    Intent getVerifyActivityIntent(Context context);
    String getReturnUrl();
    int getResultCode();
}
