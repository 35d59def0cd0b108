/*
 * Drives the verification fragment in the fixture's Robolectric activity, once with a host
 * face-check service registered through ServiceManager and once with none. open() adds a fresh
 * CommonVerifyFragment with commitNow, so its view exists as soon as the call returns. Each test
 * fills the name and ID fields, clicks submit and flushes posted work with idle() before checking
 * whether the activity finished and what result it set. The registered IHostOCRApiProxy is global
 * state, so tearDown clears it before closing the fixture.
 */
package com.bytedance.android.live.wallet.fragment;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommonVerifyFragmentTest {
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        // Registering null keeps the proxy out of the other test, which expects no host face check
        // to exist.
        ServiceManager.registerService(IHostOCRApiProxy.class, null);
        room.tearDown();
    }

    private View open() {
        CommonVerifyFragment page = new CommonVerifyFragment();
        // commitNow runs the transaction synchronously, so getView() on the next line already
        // returns the inflated view.
        room.activity.getSupportFragmentManager().beginTransaction().add(GiftRoomFixtures.CONTAINER_ID, page).commitNow();
        return page.getView();
    }

    @Test
    public void theNameAndIdGoToTheServerAndAPassedFaceCheckClosesThePageAsVerified() {
        // the host's face check passes the order the server answered
        Map<String, String> security = new HashMap<>();
        // The proxy dispatches on the method name. It reports itself enabled and records the map
        // the page hands to setSecurityInfo. It then calls the callback (third argument) right
        // away with zero codes, and the liveness result echoes the recorded transaction_id. Every
        // other method returns null.
        ServiceManager.registerService(IHostOCRApiProxy.class, (IHostOCRApiProxy) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostOCRApiProxy.class}, (p, m, a) -> {
                    switch (m.getName()) {
                        case "isEnabled":
                            return true;
                        case "setSecurityInfo":
                            // putAll keeps the entries after the call returns, so
                            // startFaceLiveness and the final assertion can both read
                            // transaction_id.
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
        View view = open();
        View submit = view.findViewById(R.id.ttlive_verify_submit);
        // Submit is enabled only once both fields hold text; the three checks cover empty, name
        // only and both filled.
        assertFalse(submit.isEnabled());
        ((EditText) view.findViewById(R.id.ttlive_verify_real_name)).setText("Li Lei");
        assertFalse(submit.isEnabled());
        ((EditText) view.findViewById(R.id.ttlive_verify_id_card)).setText("110101199001011234");
        assertTrue(submit.isEnabled());

        submit.performClick();
        // idle() runs the main looper so the server request and the chained proxy callbacks finish
        // before the checks.
        idle();

        // The prefix shows the id passed through the face check came from the server's order
        // answer.
        assertTrue(security.get("transaction_id").startsWith("cert-order-"));
        assertTrue(room.activity.isFinishing());
        // 0 is only the default for a missing extra; the page must have set 1 under
        // key_verify_result.
        assertEquals(1, shadowOf(room.activity).getResultIntent().getIntExtra("key_verify_result", 0));
    }

    @Test
    public void withoutTheHostsFaceCheckThePageStaysOpenAndItsBackButtonClosesIt() {
        View view = open();
        ((EditText) view.findViewById(R.id.ttlive_verify_real_name)).setText("Li Lei");
        ((EditText) view.findViewById(R.id.ttlive_verify_id_card)).setText("110101199001011234");
        view.findViewById(R.id.ttlive_verify_submit).performClick();
        idle();
        // With no proxy registered the face check cannot run, so the page stays open and shows at
        // least one toast.
        assertFalse(room.activity.isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);

        // The back button finishes the activity at once; no idle() is needed before the check.
        view.findViewById(R.id.ttlive_verify_back).performClick();
        assertTrue(room.activity.isFinishing());
    }
}
