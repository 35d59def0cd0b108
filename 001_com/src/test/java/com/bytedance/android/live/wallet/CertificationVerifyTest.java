/*
 * Runs a certification through VerifyUtils.startVerify twice: once with the host's OCR API
 * answered by a dynamic proxy, and once with the host's own HostOcrProxyImpl. Both tests register
 * an IHostContext built on the Robolectric activity's application, and tearDown unregisters both
 * host services. In the first test the proxy records the security info it is handed and replays
 * its transaction_id into the liveness callback, which ties the submit's order to the face check.
 * The pass flag delivered to the verify callback is collected in a list, so both the value and the
 * number of calls are checked.
 */
package com.bytedance.android.live.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.android.live.core.verify.utils.VerifyUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.ss.android.ugc.aweme.live.livehostimpl.HostOcrProxyImpl;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A certification through VerifyUtils.startVerify with the wallet's certification request: the submit
 * answers a token, the host's face check runs with it, and the server's state of its order reaches the
 * callback; without the host's face check it fails at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationVerifyTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @After
    public void tearDown() {
        // ServiceManager is a shared registry, so both host services are cleared after each test;
        // otherwise a proxy or context from one test would still be registered in the next.
        ServiceManager.registerService(IHostOCRApiProxy.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theSubmittedOrderIsFaceCheckedAndCertified() {
        // setup() drives the activity through create, start and resume, so startVerify gets a live
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        Map<String, String> security = new HashMap<>();
        // The proxy answers by method name: isEnabled reports true, setSecurityInfo keeps the map,
        // the two checks call back with code 0, and every other method returns null.
        ServiceManager.registerService(IHostOCRApiProxy.class, (IHostOCRApiProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostOCRApiProxy.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "isEnabled":
                            return true;
                        case "setSecurityInfo":
                            // startFaceLiveness reads the transaction_id stored here, so the code
                            // under test must call setSecurityInfo first; otherwise the liveness
                            // result would carry null.
                            security.putAll((Map<String, String>) a[0]);
                            return null;
                        case "startFaceLiveness":
                            ((IHostOCRApiProxy.LivenessCallback) a[2]).onLivenessResult(0, 0, "", security.get("transaction_id"), "", 0);
                            return null;
                        case "doLiveCertConfirm":
                            ((IHostOCRApiProxy.LivenessCallback) a[2]).onCertConfirmResult(0, 0, "", null);
                            return null;
                        default:
                            return null;
                    }
                }));
        List<Boolean> results = new ArrayList<>();

        // The lambda appends each pass flag, so a second call of the callback would show up as a
        // second list entry.
        VerifyUtils.startVerify(activity, null, "recharge", "user-1", new Bundle(), (passed, params) -> results.add(passed),
                CertificationVerifyCallback.INSTANCE, false);
        // Posted main-thread work only runs when the looper idles; without this the chain from
        // submit to callback would not finish before the assertions.
        ShadowLooper.idleMainLooper();

        // The prefix shows that the token reaching the face check came from the certification
        // order the server created.
        assertTrue(security.get("transaction_id").startsWith("cert-order-"));
        assertEquals(List.of(true), results);
    }

    @Test
    public void withoutTheHostsFaceCheckTheCertificationFailsAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        // The host's own OCR implementation is registered here instead of the proxy.
        ServiceManager.registerService(IHostOCRApiProxy.class, new HostOcrProxyImpl());
        List<Boolean> results = new ArrayList<>();

        VerifyUtils.startVerify(activity, null, "recharge", null, new Bundle(), (passed, params) -> results.add(passed),
                WalletVerifyCallback.INSTANCE, false);

        // The looper is never idled in this test, so the false result must already have been
        // delivered during startVerify.
        assertEquals(List.of(false), results);
    }
}
