/*
 * Checks I18nServices as the registered I18nProvider: with the host context set to the Robolectric
 * application, a known resource name resolves to that app's string, and an unknown name gives an
 * empty string.
 */
package com.bytedance.android.livesdk.module;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class I18nServicesTest {
    /**
     * Both registrations are set back to null so the host context and provider do not carry over
     * into other tests.
     */
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(I18nProvider.class, null);
    }

    @Test
    public void messageTextKeyGivesTheAppStringAndAnUnknownKeyNothing() {
        Context app = RuntimeEnvironment.getApplication();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(app));
        ServiceManager.registerService(I18nProvider.class, new I18nServices());

        I18nProvider i18n = ServiceManager.getService(I18nProvider.class);

        assertEquals(app.getString(com.bytedance.android.livesdk.R.string.ttlive_alert_cancel),
                i18n.getI18nString("ttlive_alert_cancel"));
        // A key with no matching string resource gives "" rather than null.
        assertEquals("", i18n.getI18nString("pm_no_such_text_key"));
    }
}
