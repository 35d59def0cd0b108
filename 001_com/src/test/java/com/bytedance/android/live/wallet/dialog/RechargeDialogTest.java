/*
 * Shows RechargeDialog over GiftRoomFixtures, which supply an activity, a data center and a local
 * live server whose gift wallet keeps the balance, the orders and the paid orders. setUp registers
 * a host service whose callback does nothing and an IHostLog that records each event as text. Each
 * test shows the dialog, idles the main looper so the loads and orders finish, and lays out the
 * package RecyclerView by hand so its rows exist. Purchases are driven by clicking a row and,
 * where a payment result is needed, by calling the payment manager's callbacks directly. Global
 * settings and provider state changed by a test are restored in finally blocks.
 */
package com.bytedance.android.live.wallet.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.ss.android.ugc.aweme.live.LiveHostCallback;
import com.ss.android.ugc.aweme.live.livehostimpl.LiveHostServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RechargeDialogTest {
    private GiftRoomFixtures room;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // Registers the host's LiveHostDepend as the LiveHostService in the live SDK's own service
        // registry.
        com.bytedance.livesdk.LiveSdkServices.registerService(com.ss.android.ugc.aweme.live.LiveHostService.class,
                new com.ss.android.ugc.aweme.live.LiveHostDepend());
        // Each method of the host callback is left empty.
        ServiceManager.registerService(IHostService.class, new LiveHostServiceImpl(new LiveHostCallback() {
            public void finishLive() { }
            public void onLiveFinish() { }
            public void onRoomCreated(Long roomId) { }
            public void openLiveBroadcast() { }
            public void setLiveState(boolean state) { }
            public void startLiveWithIntent(Context context, Intent intent, IHostBusiness.LightPublishCallback callback) { }
        }));
        // Each event is stored as its name, a space and the params map's text, so the tests can
        // match the name with startsWith and a param with contains.
        ServiceManager.registerService(IHostLog.class, (IHostLog) (event, params) -> events.add(event + " " + params));
    }

    @After
    public void tearDown() {
        // tearDown unregisters the two services it registered and then tears the room down.
        ServiceManager.registerService(IHostService.class, null);
        ServiceManager.registerService(IHostLog.class, null);
        room.tearDown();
    }

    @Test
    // The host's wallet names the direct-pay SDK's merchant, so a purchase is pre-ordered on the live
    // server and handed to the SDK's cashier (WalletPaymentManager), whose stand-in takes no payment.
    public void theDialogShowsTheBalanceAndPackagesAndAPurchaseStaysUnpaid() {
        // The balance is read from the server first, so every expectation is relative to whatever
        // the fixture wallet holds.
        long balance = room.server.getGiftWallet().getBalance();
        RechargeDialog dialog = RechargeDialog.newInstance(room.dataCenter);
        dialog.show(room.activity.getSupportFragmentManager(), "recharge");
        // Idling the main looper delivers the package list and the balance before the views are
        // read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View view = dialog.getView();
        assertEquals("Balance: " + balance + " diamonds", ((TextView) view.findViewById(R.id.recharge_balance)).getText().toString());
        RecyclerView packages = view.findViewById(R.id.recharge_packages);
        // The RecyclerView is not laid out by a window here, so it is measured at an exact width
        // of 1080 and at most 1920 high, then laid out, which makes it create its rows.
        packages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        packages.layout(0, 0, 1080, packages.getMeasuredHeight());
        // The fixture server offers three packages; the first is worth 10 diamonds at 1.00.
        assertEquals(3, packages.getChildCount());
        assertEquals("10", ((TextView) packages.getChildAt(0).findViewById(R.id.recharge_item_diamonds)).getText().toString());
        assertEquals("1.00", ((TextView) packages.getChildAt(0).findViewById(R.id.recharge_item_price)).getText().toString());

        packages.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not paid", ((TextView) view.findViewById(R.id.recharge_result)).getText().toString());
        // events.toString() is the failure message, so a failed match prints every logged event.
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("livesdk_recharge_create_order") && e.contains("status=0")));
        assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("livesdk_recharge_pay_result") && e.contains("result_code=1")));
        // The server balance and the balance text both stay as they were before the purchase.
        assertEquals(balance, room.server.getGiftWallet().getBalance());
        assertEquals("Balance: " + balance + " diamonds", ((TextView) view.findViewById(R.id.recharge_balance)).getText().toString());
    }

    @Test
    // With custom recharge on, the last row takes a typed amount in the server's tiers (10 to 500 yuan, a diamond
    // each 10 cents): under them it is refused, over them capped, and "next" orders it, which stays unpaid.
    public void aTypedAmountShowsItsDiamondsAndIsOrderedWithinTheTiers() {
        // The setting is reset to null in finally, so later tests see its default again.
        LiveSettingKeys.LIVE_CUSTOM_RECHARGE_ENABLE.setValue(true);
        try {
            RechargeDialog dialog = RechargeDialog.newInstance(room.dataCenter);
            dialog.show(room.activity.getSupportFragmentManager(), "recharge");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            RecyclerView packages = dialog.getView().findViewById(R.id.recharge_packages);
            GiftRoomFixtures.layout(packages);
            // With custom recharge on, a fourth row follows the three packages.
            assertEquals(4, packages.getChildCount());
            View custom = packages.getChildAt(3);
            EditText amount = custom.findViewById(R.id.recharge_custom_amount);
            TextView diamonds = custom.findViewById(R.id.recharge_custom_diamond);

            amount.setText("5");
            amount.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            // 5 is below the 10 yuan minimum, so pressing next gives a toast and orders nothing.
            assertEquals("Charge at least ¥10", ShadowToast.getTextOfLatestToast());
            amount.setText("600");
            // 600 is over the 500 cap, so the field's text is rewritten to 500 as it is typed.
            assertEquals("500", amount.getText().toString());
            assertEquals("That is more than one charge takes", ShadowToast.getTextOfLatestToast());
            // The order count is taken after the refused inputs, so the +1 checked later belongs
            // to the 20 yuan order alone.
            int orders = room.server.getGiftWallet().getOrderCount();
            amount.setText("20");
            assertEquals(View.VISIBLE, diamonds.getVisibility());
            // 20 yuan is 2000 cents, and at one diamond each 10 cents that is 200 diamonds.
            assertEquals("200", diamonds.getText().toString());
            amount.onEditorAction(EditorInfo.IME_ACTION_NEXT);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(orders + 1, room.server.getGiftWallet().getOrderCount());
            assertEquals("Not paid", ((TextView) dialog.getView().findViewById(R.id.recharge_result)).getText().toString());
        } finally {
            LiveSettingKeys.LIVE_CUSTOM_RECHARGE_ENABLE.setValue(null);
        }
    }

    @Test
    // The packages could not be loaded (the live server out of reach): the dialog says so with a retry, and the
    // retry asks again once the server answers (RechargeDialog$19).
    public void aFailedPackageListIsAskedAgainByTheRetry() throws Exception {
        // Binding port 0 and closing the socket yields a local port with nothing listening, so
        // requests to it fail to connect.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        // The working config is kept so it can be put back before the retry and again in finally.
        com.bytedance.android.live.HostConfig reachable = com.bytedance.android.live.network.ApiServiceProvider.hostConfig;
        // ApiServiceProvider keeps a static instance; the test clears it through reflection each
        // time it changes hostConfig, so the provider in use matches the address just set.
        java.lang.reflect.Field instance = com.bytedance.android.live.network.ApiServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        com.bytedance.android.live.network.ApiServiceProvider.hostConfig = () -> new com.bytedance.retrofit2.Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + port + "/").client(new okhttp3.OkHttpClient()).build();
        instance.set(null, null);
        try {
            RechargeDialog dialog = RechargeDialog.newInstance(room.dataCenter);
            dialog.show(room.activity.getSupportFragmentManager(), "recharge");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View view = dialog.getView();
            View retry = view.findViewById(R.id.recharge_retry);
            assertEquals("The packages could not be loaded", ((TextView) view.findViewById(R.id.recharge_result)).getText().toString());
            // The failed load shows the retry control.
            assertEquals(View.VISIBLE, retry.getVisibility());

            // The reachable config is put back before the retry is clicked, so the second request
            // reaches the server.
            com.bytedance.android.live.network.ApiServiceProvider.hostConfig = reachable;
            instance.set(null, null);
            retry.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            RecyclerView packages = view.findViewById(R.id.recharge_packages);
            GiftRoomFixtures.layout(packages);
            assertEquals(3, packages.getChildCount());
            assertEquals(View.GONE, retry.getVisibility());
            // After a successful reload the result text is empty again and the retry is hidden.
            assertEquals("", ((TextView) view.findViewById(R.id.recharge_result)).getText().toString());
        } finally {
            // Both the config and the cleared instance are restored even when an assertion fails,
            // so later tests talk to the fixture server.
            com.bytedance.android.live.network.ApiServiceProvider.hostConfig = reachable;
            instance.set(null, null);
        }
    }

    @Test
    // The cashier tells the pay type the viewer picked (Alipay) and its offer: the dialog shows both, and a tap on
    // the pay type opens the cashier's pay type list at the dialog's height, hiding the offer (RechargeDialog$15, $16).
    public void theCashiersPayTypeAndOfferShowAndOpenItsPayTypeList() {
        RechargeDialog dialog = RechargeDialog.newInstance(room.dataCenter);
        dialog.show(room.activity.getSupportFragmentManager(), "recharge");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View view = dialog.getView();
        View payType = view.findViewById(R.id.recharge_pay_type);
        View offer = view.findViewById(R.id.recharge_marketing);
        // The pay type row stays hidden until the cashier reports a pay type.
        assertEquals(View.GONE, payType.getVisibility());

        // The cashier's callbacks are called directly, as the cashier would after the viewer picks
        // Alipay and an offer comes back.
        dialog.paymentManager.getMethodCallback().onPayTypeSelected("alipay");
        com.ss.caijing.android.ttcjpaydirectpay.model.MarketingInfo info = new com.ss.caijing.android.ttcjpaydirectpay.model.MarketingInfo();
        info.icon_url = "http://127.0.0.1/offer.png";
        info.message = "1 yuan off";
        dialog.paymentManager.getMarketingCallback().onPayFinished(info);
        assertEquals(View.VISIBLE, payType.getVisibility());
        assertEquals("Pay with Alipay", ((TextView) view.findViewById(R.id.recharge_pay_type_text)).getText().toString());
        assertEquals(View.VISIBLE, offer.getVisibility());
        assertEquals("1 yuan off", ((TextView) view.findViewById(R.id.recharge_marketing_text)).getText().toString());

        // The dialog view is laid out so it has a real size, because the height passed to the list
        // is compared with it.
        GiftRoomFixtures.layout(view);
        payType.performClick();
        Intent list = Shadows.shadowOf(room.activity).getNextStartedActivity();
        assertEquals(com.ss.caijing.android.ttcjpaydirectpay.methodlist.MethodListActivity.class.getName(), list.getComponent().getClassName());
        // A portrait dialog passes its height, otherwise its width, as PARAM_HEIGHT.
        assertEquals(dialog.isPortrait ? view.getHeight() : view.getWidth(), list.getIntExtra("PARAM_HEIGHT", -1));
        // Opening the pay type list hides the offer.
        assertEquals(View.GONE, offer.getVisibility());
    }

    @Test
    // A guest's tap on a package asks the host to sign in and orders nothing; once signed in, the packages are
    // asked again for the account (RechargeDialog$10).
    public void aGuestsTapSignsInFirstAndReloadsThePackages() {
        // The subject emits nothing until onNext, so the sign-in stays pending while the test
        // checks that nothing was ordered.
        io.reactivex.subjects.PublishSubject<com.bytedance.android.live.base.model.user.CurrentUser> login =
                io.reactivex.subjects.PublishSubject.create();
        // The proxy user returns the subject from login, false from every boolean method, and null
        // from all others.
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class,
                (com.bytedance.android.livesdk.user.CurrentUser) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.bytedance.android.livesdk.user.CurrentUser.class},
                        (p, m, a) -> m.getName().equals("login") ? login : m.getReturnType() == boolean.class ? false : null));
        RechargeDialog dialog = RechargeDialog.newInstance(room.dataCenter);
        dialog.show(room.activity.getSupportFragmentManager(), "recharge");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView packages = dialog.getView().findViewById(R.id.recharge_packages);
        GiftRoomFixtures.layout(packages);
        int orders = room.server.getGiftWallet().getOrderCount();

        packages.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // A subscribed observer shows the tap started a sign-in, and the unchanged order count
        // shows it ordered nothing.
        assertTrue(login.hasObservers());
        assertEquals(orders, room.server.getGiftWallet().getOrderCount());
        // The adapter is emptied first, so the three rows after sign-in can only come from a fresh
        // load.
        dialog.adapter.setProducts(null);
        login.onNext(new com.bytedance.android.live.base.model.user.CurrentUser());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        GiftRoomFixtures.layout(packages);
        assertEquals(3, packages.getChildCount());
    }

    /** Taps the first package (ordered; the pay stand-in answers unpaid), then has the pay SDK say paid, as only a test may. */
    private RechargeDialog payFirstPackage(boolean countedByServer) {
        RechargeDialog dialog = RechargeDialog.newInstance(room.dataCenter);
        dialog.show(room.activity.getSupportFragmentManager(), "recharge");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView packages = dialog.getView().findViewById(R.id.recharge_packages);
        GiftRoomFixtures.layout(packages);
        packages.getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        if (countedByServer) {
            room.server.getGiftWallet().paidOrders.add(dialog.paymentManager.getOrderId());
        }
        // The product passed to PayResultCallback gets id 11.
        com.bytedance.android.livesdkapi.depend.model.DiamondProduct product = new com.bytedance.android.livesdkapi.depend.model.DiamondProduct();
        product.id = 11;
        // The inner callback is created on the dialog's own payment manager, so the SUCCEEDED
        // state goes to that manager and its order id.
        dialog.paymentManager.new PayResultCallback(product).onPayStateChanged(com.ss.caijing.android.ttcjpaydirectpay.result.PayState.SUCCEEDED);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    // A purchase that the pay SDK calls paid is checked on the live server (WalletService$1): once the server has
    // its payment, the dialog says paid and shows the balance with the package's 10 diamonds (PurchaseSuccessConsumer).
    public void aPaidPurchaseThatTheServerCountedShowsPaidAndTheNewBalance() {
        long balance = room.server.getGiftWallet().getBalance();
        View view = payFirstPackage(true).getView();
        assertEquals("Paid", ((TextView) view.findViewById(R.id.recharge_result)).getText().toString());
        // The first package is worth 10 diamonds, so the server balance rises by exactly 10 and
        // the text follows.
        assertEquals(balance + 10, room.server.getGiftWallet().getBalance());
        assertEquals("Balance: " + (balance + 10) + " diamonds", ((TextView) view.findViewById(R.id.recharge_balance)).getText().toString());
    }

    @Test
    // The pay SDK says paid but the server has no payment for the order: a toast tells that the purchase did not go
    // through, and it stays unpaid.
    public void aPaidPurchaseThatTheServerDidNotCountStaysUnpaid() {
        long balance = room.server.getGiftWallet().getBalance();
        View view = payFirstPackage(false).getView();
        assertEquals("The purchase did not go through", ShadowToast.getTextOfLatestToast());
        assertEquals("Not paid", ((TextView) view.findViewById(R.id.recharge_result)).getText().toString());
        // The balance is unchanged because the server found no payment for the order.
        assertEquals(balance, room.server.getGiftWallet().getBalance());
    }

    @Test
    // Under the packages the charge protocol shows with its name as the link: a tap opens the protocol's page (the
    // charge_protocol setting) through the live SDK's links, which hand a web page on to the host app, whose own web
    // view shows it (RechargeDialog$2, $21).
    public void theChargeProtocolsLinkOpensItsPage() {
        // The current registrations are saved and restored in finally, because this test registers
        // a room service and a link handler that other tests must not see.
        java.util.Map<Class<?>, Object> services = com.bytedance.android.live.service.ServiceManagerTest.registered();
        ServiceManager.registerService(com.bytedance.android.live.room.RoomService2.class, new com.bytedance.android.livesdk.module.RoomService());
        ServiceManager.registerService(com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler.class,
                new com.bytedance.android.livesdk.schema.LiveActionHandlerImpl());
        // The protocol page lives on the fixture server and is fed to the dialog through the
        // CHARGE_PROTOCOL setting.
        String page = room.server.getBaseUrl() + "/falcon/live/charge_protocol";
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.CHARGE_PROTOCOL.setValue(page);
        try {
            RechargeDialog dialog = RechargeDialog.newInstance(room.dataCenter);
            dialog.show(room.activity.getSupportFragmentManager(), "recharge");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            TextView protocol = dialog.getView().findViewById(R.id.recharge_protocol);
            android.text.Spanned text = (android.text.Spanned) protocol.getText();
            // The first UnderlineSpan marks the link, and the text it covers is the protocol's
            // name.
            Object link = text.getSpans(0, text.length(), android.text.style.UnderlineSpan.class)[0];
            assertEquals("Recharge Agreement", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

            protocol.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // The host's browser fragment is found by its tag in the activity's fragment manager,
            // and Robolectric's WebView shadow reports the last URL it was asked to load.
            com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment web = (com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment)
                    room.activity.getSupportFragmentManager().findFragmentByTag(com.ss.android.ugc.aweme.live.livehostimpl.HostActionImpl.BROWSER_TAG);
            assertEquals(page, Shadows.shadowOf(web.getWebView()).getLastLoadedUrl());
        } finally {
            com.bytedance.android.livesdk.config.LiveConfigSettingKeys.CHARGE_PROTOCOL.setValue(null);
            com.bytedance.android.live.service.ServiceManagerTest.restore(services);
        }
    }
}
