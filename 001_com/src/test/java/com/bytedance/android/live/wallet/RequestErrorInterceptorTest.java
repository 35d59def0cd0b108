/*
 * Checks that an error answer from the live server reaches the wallet's minor-protection hook. An
 * anonymous WalletService overrides minorIntercept to record the code and the error's prompts. The
 * exchange-status call is then made through ApiServiceProvider, and the finally block removes
 * RequestErrorInterceptor from ErrorInterceptor.INTERCEPTORS and tears the fixtures down.
 */
package com.bytedance.android.live.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.impl.interceptor.ErrorInterceptor;
import com.bytedance.android.live.network.response.RequestError;
import com.bytedance.android.live.wallet.api.WalletApi;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestErrorInterceptorTest {
    @Test
    // A request that the live server refuses (an unknown exchange order, 40002) goes through the wallet's
    // minor-protection check with its status and error (the wallet service's RequestErrorInterceptor).
    public void aRefusedRequestGoesThroughTheWalletsMinorProtectionCheck() throws Exception {
        GiftRoomFixtures room = new GiftRoomFixtures();
        List<String> checked = new ArrayList<>();
        // The service is only constructed and never used again; the finally block removing
        // RequestErrorInterceptor shows that this construction is what puts the interceptor in
        // place.
        new WalletService() {
            @Override
            public void minorIntercept(Activity activity, int code, String scene, RequestError error, InterceptListener listener) {
                // Code and prompts are joined into one string, so a single list comparison checks
                // both of them and the number of calls.
                checked.add(code + " " + error.prompts);
            }
        };
        try {
            ApiServiceProvider.getInstance().getService(WalletApi.class).getExchangeStatus("no-such-order").blockingFirst();
            // The assertion comes after blockingFirst, so it is reached only if the blocking call
            // returns normally.
            assertEquals(List.of("40002 no such order"), checked);
        } finally {
            // Removing the interceptor keeps this test's overriding service out of later requests
            // in the same process.
            ErrorInterceptor.INTERCEPTORS.remove(RequestErrorInterceptor.class);
            room.tearDown();
        }
    }
}
