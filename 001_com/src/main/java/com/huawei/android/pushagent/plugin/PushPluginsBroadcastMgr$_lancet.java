/*
 * Reads a bundle extra from an intent; when a feature gate is on, it sets the bundle's class
 * loader to the one that loaded MainActivity, then returns the bundle.
 */
package com.huawei.android.pushagent.plugin;

import android.content.Intent;
import android.os.Bundle;

import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.lego.config.LegoFeatureGate;
import com.ss.android.ugc.aweme.main.MainActivity;

public class PushPluginsBroadcastMgr$_lancet {

    private PushPluginsBroadcastMgr$_lancet() {
    }

    static Bundle com_ss_android_ugc_aweme_lancet_BadParcelableExceptionLancet_getBundleExtra(Intent _this,
                                                                                              String name) {
        Bundle bundle = _this.getBundleExtra(name);

        // Lets the bundle unparcel the app's own classes.
        if (bundle != null && LegoFeatureGate.isEnabled(AppContextHolder.getContext())) {
            bundle.setClassLoader(MainActivity.class.getClassLoader());
        }

        return bundle;
    }
}
