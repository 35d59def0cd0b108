package com.bytedance.android.live.wallet.fragment;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.android.live.core.verify.utils.VerifyUtils;

import java.util.Map;

/**
 * The certification page's end: a passed check closes the page with the result "verified"
 * ({@code key_verify_result} 1, as the page's minor refusal gives 2); a check that did not pass
 * leaves the page open to try again.
 */
public final class VerifyResultCallback implements VerifyUtils.VerifyCallback {
    private final CommonVerifyFragment fragment;

    VerifyResultCallback(CommonVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifyResult(boolean passed, Map params) {
        Activity activity = fragment.getActivity();
        if (!passed || activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("key_verify_result", 1);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
