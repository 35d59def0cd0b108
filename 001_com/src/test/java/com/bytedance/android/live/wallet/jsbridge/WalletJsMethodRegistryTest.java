/*
 * Builds a web view record through BrowserServiceImpl and calls wallet bridge methods by name on
 * its JS bridge, as a page would. call() passes a BridgeContext for a wallet page address with an
 * empty event sender and collects whatever the callback gets, result or error. It asserts that the
 * name is registered and returns the first answer, so it relies on the method answering before the
 * bridge call returns. Every test shares the fixture's activity, which also hosts any dialog a
 * method opens.
 */
package com.bytedance.android.live.wallet.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.bytedance.android.livesdk.gift.GiftRoomFixtures.idle;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.webview.WebViewHolder;
import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.live.wallet.jsbridge.methods.PayPanelMethod;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.ies.jsbridge.core.BridgeContext;
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet's bridge methods are on every page that the browser service makes. */
@RunWith(RobolectricTestRunner.class)
public class WalletJsMethodRegistryTest {
    private GiftRoomFixtures room;
    private WebViewHolder page;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // A single record is made per test, and each call goes through its bridge.
        page = new BrowserServiceImpl().createWebViewRecord(room.activity, null);
    }

    @After
    public void tearDown() {
        room.tearDown();
    }

    private Object call(String name, JSONObject params) throws Exception {
        List<Object> answers = new ArrayList<>();
        boolean known = page.getJsBridge().bridge().call(name, params, new BridgeContext(room.activity, "https://wallet.test/p", (e, d) -> { }),
                new AbstractJsMethod.Callback() {
                    public void onResult(Object result) { answers.add(result); }
                    public void onFailure(Throwable error) { answers.add(error); }
                });
        // The method name is the assertion message, so an unregistered method is named in the
        // failure.
        assertTrue(name, known);
        // If a method answered later, the list would still be empty here and get(0) would throw.
        return answers.get(0);
    }

    @Test
    public void aPageOpensTheRechargePanelOverItself() throws Exception {
        JSONObject answer = (JSONObject) call("payPanel", new JSONObject());
        // idle() lets the dialog's show transaction finish before the fragment is looked up by
        // PayPanelMethod.TAG.
        idle();

        assertEquals(1, answer.getInt("code"));
        assertTrue(room.activity.getSupportFragmentManager().findFragmentByTag(PayPanelMethod.TAG) instanceof RechargeDialog);
    }

    @Test
    public void aWithdrawCertificationFromThePageAnswersEachCheck() throws Exception {
        JSONObject answer = (JSONObject) call("withdrawVerify", new JSONObject().put("certification", "withdraw")
                .put("items", new JSONArray().put("zhima").put("face")));

        // The answer holds one boolean per requested item, keyed by the item's name, and both
        // checks answer false here.
        assertEquals(2, answer.length());
        assertFalse(answer.getBoolean("zhima"));
        assertFalse(answer.getBoolean("face"));
    }
}
