/*
 * Checks AccessibilityChecker against Robolectric's secure settings, with IHostApp stubbed by a
 * dynamic proxy that answers only the audio service name. The asserts show that both the global
 * accessibility switch and the package-qualified name in the colon-separated enabled list are
 * needed.
 */
package com.bytedance.android.live.broadcast.accessibility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host's audio service counts only while accessibility is on and the service is among the enabled ones. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilityCheckerTest {
    @After
    public void tearDown() {
        // Registering null drops the stub so later tests don't see it.
        ServiceManager.registerService(IHostApp.class, null);
    }

    @Test
    public void theHostsAudioServiceMustBeEnabledByName() {
        Context context = RuntimeEnvironment.getApplication();
        // The proxy returns the name only for getAudioAccessibilityServiceName and null for every
        // other method.
        ServiceManager.registerService(IHostApp.class, (IHostApp) Proxy.newProxyInstance(IHostApp.class.getClassLoader(),
                new Class<?>[]{IHostApp.class}, (proxy, method, args) ->
                        method.getName().equals("getAudioAccessibilityServiceName") ? "GameAudioService" : null));
        // The entry to match is the package name, a slash, then the name the host gives.
        String service = context.getPackageName() + "/GameAudioService";
        // Another entry comes first in the colon-separated list, so the entry has to be found in
        // the second position.
        Settings.Secure.putString(context.getContentResolver(), "enabled_accessibility_services", "other/Reader:" + service);
        Settings.Secure.putInt(context.getContentResolver(), "accessibility_enabled", 0);
        assertFalse(AccessibilityChecker.INSTANCE.isAudioAccessibilityEnabled(context));

        Settings.Secure.putInt(context.getContentResolver(), "accessibility_enabled", 1);
        assertTrue(AccessibilityChecker.INSTANCE.isAudioAccessibilityEnabled(context));

        // With only the other entry left, the switch alone no longer passes.
        Settings.Secure.putString(context.getContentResolver(), "enabled_accessibility_services", "other/Reader");
        assertFalse(AccessibilityChecker.INSTANCE.isAudioAccessibilityEnabled(context));
    }
}
