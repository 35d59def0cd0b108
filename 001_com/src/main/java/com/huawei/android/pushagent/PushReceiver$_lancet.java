/*
 * Reads a Bundle extra from an Intent and, when LegoFeatureGate allows it, sets the bundle's class
 * loader to the one that loaded MainActivity before returning it.
 */
package com.huawei.android.pushagent;

import android.content.Intent;
import android.os.Bundle;

import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.lego.config.LegoFeatureGate;
import com.ss.android.ugc.aweme.main.MainActivity;

public class PushReceiver$_lancet {

    private PushReceiver$_lancet() {
    }

    // Gives the extra bundle the app's class loader when the gate allows it.
    static Bundle com_ss_android_ugc_aweme_lancet_BadParcelableExceptionLancet_getBundleExtra(Intent intent, String s) {
        Bundle bundleExtra = intent.getBundleExtra(s);
        // A missing extra comes back as null untouched. The gate is checked again on every call,
        // using the context held by AppContextHolder.
        if (bundleExtra != null && LegoFeatureGate.isEnabled(AppContextHolder.getContext())) {
            bundleExtra.setClassLoader(MainActivity.class.getClassLoader());
        }
        return bundleExtra;
    }
}
