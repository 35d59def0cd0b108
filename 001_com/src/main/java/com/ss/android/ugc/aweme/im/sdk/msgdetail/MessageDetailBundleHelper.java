/*
 * Reads a Bundle extra from an Intent. When the LegoFeatureGate check passes for the app context,
 * it sets MainActivity's class loader on the bundle, so later reads of its parcelled values use
 * that loader.
 */
package com.ss.android.ugc.aweme.im.sdk.msgdetail;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.lego.config.LegoFeatureGate;
import com.ss.android.ugc.aweme.main.MainActivity;

public final class MessageDetailBundleHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Bundle getBundleExtra(Intent intent, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, name}, null, changeQuickRedirect, true, 122660);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        Bundle bundle = intent.getBundleExtra(name);
        // A missing extra yields null, which is returned without the gate being consulted.
        if (bundle != null && LegoFeatureGate.isEnabled(AppContextHolder.getContext())) {
            bundle.setClassLoader(MainActivity.class.getClassLoader());
        }
        return bundle;
    }
}
