/*
 * Starts the host's live module the way the host app does and checks what the SDK can then reach.
 * setUp registers a guest user and user service if none exist, a log that records events into a
 * map, the host dependency and host service, Fresco, the SDK's internal services, and the room and
 * red packet services. tearDown clears or puts back what setUp registered and then restores the
 * snapshot taken when the instance was built. The tests cover several paths: providers reached
 * through TTLiveSDKContext, the wallet's refused payment, opening and switching room pages,
 * opening the record page by schema and by config, the full-screen web page, and the SDK's own
 * service registration.
 */
package com.ss.android.ugc.aweme.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.livehostapi.business.IHostShare;
import com.bytedance.android.livehostapi.business.IHostWallet;
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload;
import com.bytedance.android.livehostapi.business.flavor.douyin.IHostWalletForDouyin;
import com.bytedance.android.livehostapi.platform.IHostLog;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdkapi.depend.model.PayRequest;
import com.bytedance.android.livesdkapi.pay.PayResult;
import com.bytedance.livesdk.LiveSdkServices;
import com.ss.android.ugc.aweme.live.livehostimpl.LiveHostServiceImpl;
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig;
import com.ss.android.ugc.aweme.story.StoryLiveGate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The host's live module as the host app starts it: its providers registered, its pages opened. */
@RunWith(RobolectricTestRunner.class)
public class LiveHostStartTest {
    /**
     * Filled by the IHostLog registered in setUp: event name to its parameters. A second event
     * with the same name replaces the first.
     */
    final Map<String, Map<String, String>> events = new HashMap<>();
    /** The host's user and user service that were registered before this test, put back after it. */
    private Object keptUser;
    private Object keptUsers;
    /** The services registered before this test: the host's, the network's and the room's that it registers go after it. */
    private final Map<Class<?>, Object> services = com.bytedance.android.live.service.ServiceManagerTest.registered();

    @Before
    public void setUp() {
        // the host's user (a guest) and its user service, which the room's views ask who is watching
        keptUser = ServiceManager.getService(com.bytedance.android.livesdk.user.CurrentUser.class);
        // A guest user is registered only when none exists. keptUser then stays null, and tearDown
        // registering that null removes the guest again.
        if (keptUser == null) {
            ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, com.bytedance.android.livesdk.LiveRoomFragmentTest.user(null));
        }
        keptUsers = ServiceManager.getService(com.bytedance.android.live.user.UserHostService.class);
        if (keptUsers == null) {
            // The same save-or-register pattern as the user: a null keptUsers makes tearDown
            // remove this service.
            ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class, new com.bytedance.android.live.user.UserHostServiceImpl());
        }
        // The method reference makes every host log call store its event name and parameters in
        // the events map.
        ServiceManager.registerService(IHostLog.class, (IHostLog) events::put);
        LiveSdkServices.registerService(LiveHostService.class, new LiveHostDepend());
        // This registration is what the first test removes to show the story gate waiting for the
        // live SDK again.
        ServiceManager.registerService(IHostService.class, new LiveHostServiceImpl(null));
        // The host starts Fresco before any live screen shows an image.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
        // and the SDK's internal services (its network) are up before a room opens
        com.bytedance.android.livesdk.service.LiveInternalService.inst().init();
        // with the room and red packet services that the start registers (the room's top row asks them)
        if (ServiceManager.getService(com.bytedance.android.live.room.RoomService2.class) == null) {
            // Registered only when absent, so an existing room service is not replaced; the
            // snapshot restore in tearDown undoes the addition.
            ServiceManager.registerService(com.bytedance.android.live.room.RoomService2.class, new com.bytedance.android.livesdk.module.RoomService());
        }
        com.bytedance.android.live.misc.LiveService$$liveredpacketimpl.registerService();
    }

    @After
    public void tearDown() {
        // The explicit nulls and the kept values go first, and then restore brings the registry
        // back to the snapshot taken at field initialisation.
        ServiceManager.registerService(IHostLog.class, null);
        ServiceManager.registerService(IHostService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class, keptUsers);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, keptUser);
        com.bytedance.android.live.service.ServiceManagerTest.restore(services);
    }

    @Test
    public void theSdkFindsTheProvidersTheHostServiceRegistered() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, HostServiceProvider.getContext());
        assertEquals(app.getPackageName(), TTLiveSDKContext.getHostService().appContext().context().getPackageName());

        // the share provider reaches the SDK wrapped as IHostShare: the calls it answers go to it,
        // the others answer nothing
        IHostShare share = TTLiveSDKContext.getHostService().share();
        // The activity is built but given no lifecycle calls; the share and room calls only need
        // it as a context and as a starter of activities.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        RoomPayload payload = RoomPayload.fromIds(1L, 2L).build();
        // The roomId is overwritten after build, and the logged room_id of "7" shows that the
        // report reads this field.
        payload.roomId = 7L;
        share.showReportDialog(activity, payload, "room_menu");
        assertEquals("7", events.get("live_report").get("room_id"));
        assertFalse(share.isShareAvailable("no such channel", activity));
        // A null callback is passed, and the call only has to return without throwing; nothing is
        // asserted.
        share.getShortUrl("https://example.org/room/7", null);

        // the host's story ring waits for the live SDK's start
        assertFalse(StoryLiveGate.isLiveInitPending());
        ServiceManager.registerService(IHostService.class, null);
        // The gate reads the registration each time: the same call flips from false to true once
        // IHostService is removed.
        assertTrue(StoryLiveGate.isLiveInitPending());
    }

    @Test
    public void theHostWalletLeavesAPaymentUnpaid() {
        // onPaySuccess throws, so any success fails the test, and each failure result is collected
        // here.
        final List<PayResult> failures = new ArrayList<>();
        IHostWalletForDouyin wallet = (IHostWalletForDouyin) TTLiveSDKContext.getHostService().getAccountService();
        wallet.payWithWX(RuntimeEnvironment.getApplication(), new PayRequest(), new IHostWallet.PayCallback() {
            public void onPaySuccess(PayResult payResult, String method, String extra, String orderId) {
                throw new AssertionError("paid");
            }

            public void onPayFailure(PayResult payResult, Throwable error) {
                failures.add(payResult);
            }
        });
        // The callback ran exactly once before payWithWX returned, with PayResult.WEIXIN, and the
        // wallet still reports no login.
        assertEquals(1, failures.size());
        assertSame(PayResult.WEIXIN, failures.get(0));
        assertFalse(wallet.isLogin());
    }

    @Test
    public void liveOpensTheRoomAndTheRecordPageThatTheHostNames() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Bundle extras = new Bundle();
        extras.putString("enter_from", "feed");
        Live.watchLive(activity, 42L, extras, "{\"source\":\"feed\"}");
        // getNextStartedActivity takes the intent out of Robolectric's queue, so each started page
        // is read once.
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(42L, room.getLongExtra("live.intent.extra.ROOM_ID", 0));
        assertEquals("feed", room.getStringExtra("enter_from"));
        assertEquals("{\"source\":\"feed\"}", room.getStringExtra(Live.EXTRA_ENTER_EXTRA));
        // the host's play page shows the SDK's room screen for that room
        LivePlayActivity page = Robolectric.buildActivity(LivePlayActivity.class, room).setup().get();
        assertEquals(42L, ((com.bytedance.android.livesdk.LiveRoomFragment) page.getSupportFragmentManager()
                .findFragmentByTag("live_room")).room.getId());

        // An empty schema opens nothing and returns false.
        assertFalse(Live.openLiveRecordBySchema(""));
        assertTrue(new LiveHostDepend().openLiveRecordSchema("sslocal://live_record?enter_from=story&mode=audio"));
        // The record schema starts its page from the application context, not from the activity,
        // so the intent is read from the application's shadow; the schema's mode=audio arrives as
        // the "mode" extra.
        Intent record = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveBroadcastActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("audio", record.getStringExtra("mode"));

        // the record page opens once the host's AV service has loaded
        Live.jumpToLive(activity, new RecordConfig());
        // The RecordConfig is passed to the record page as the serializable extra "record_config".
        assertTrue(shadowOf(activity).getNextStartedActivity().getSerializableExtra("record_config") instanceof RecordConfig);
    }

    @Test
    public void thePlayPageSwitchesToAnotherRoomAndKeepsWhatTheRoomTellsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Null extras and a null enter extra are accepted by watchLive.
        Live.watchLive(activity, 42L, null, null);
        org.robolectric.android.controller.ActivityController<LivePlayActivity> controller =
                Robolectric.buildActivity(LivePlayActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        LivePlayActivity page = controller.get();
        // the room screen, once it has opened the room, tells the page the room and how it was entered
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(42L, page.playEventData.getLong("live.intent.extra.ROOM_ID"));
        // The enter_method "live_play" is present even though watchLive got no extras, so it comes
        // from the room screen's report, not from the caller.
        assertEquals("live_play", page.playEventData.getString("enter_method"));

        Live.watchLive(activity, 43L, null, null);
        // newIntent hands room 43 to the same page instance instead of starting a second one.
        controller.newIntent(shadowOf(activity).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(43L, ((com.bytedance.android.livesdk.LiveRoomFragment) page.getSupportFragmentManager()
                .findFragmentByTag("live_room")).room.getId());
        // Exactly one fragment remains: room 42's screen was replaced, not stacked under room
        // 43's.
        assertEquals(1, page.getSupportFragmentManager().getFragments().size());
        assertEquals(43L, page.playEventData.getLong("live.intent.extra.ROOM_ID"));
    }

    @Test
    public void aFullScreenWebPageOpensInTheHostsOwnWebView() {
        // the SDK's browser service, as its hybrid module's start registers it
        ServiceManager.registerService(com.bytedance.android.live.browser.BrowserService.class, new com.bytedance.android.live.browser.BrowserServiceImpl());
        androidx.fragment.app.FragmentActivity activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The URL points at the local open platform server, and the web view must load it
        // unchanged.
        String url = localserver.OpenPlatformServer.start().getBaseUrl() + "/falcon/live/rules";

        ServiceManager.getService(com.bytedance.android.live.browser.BrowserService.class).buildFullScreenWebPage(activity, url).open();
        // Idling lets the browser fragment's transaction and its first load run before the lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The fragment is found under the host action's browser tag on the activity's own fragment
        // manager, which shows the host's web view was used.
        com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment page = (com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment)
                activity.getSupportFragmentManager().findFragmentByTag(com.ss.android.ugc.aweme.live.livehostimpl.HostActionImpl.BROWSER_TAG);
        assertEquals(url, shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theSdksStartGivesTheHostsStringsAndSignedInUserThroughItsServices() {
        // Every method of this user answers null; only its identity matters, checked with
        // assertSame below.
        com.bytedance.android.livesdk.user.CurrentUser viewer = (com.bytedance.android.livesdk.user.CurrentUser) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{com.bytedance.android.livesdk.user.CurrentUser.class}, (proxy, method, args) -> null);
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, viewer);
        // This registers the SDK's services, including the I18nProvider and IUserService read
        // next; the finally block removes them.
        com.bytedance.android.live.misc.LiveService$$livesdk.registerService();
        try {
            com.bytedance.android.live.i18n.I18nProvider texts = ServiceManager.getService(com.bytedance.android.live.i18n.I18nProvider.class);
            assertEquals("No more", texts.getI18nString("ttlive_paging_end"));
            // A known key yields the host's text, while an unknown key yields an empty string, not
            // null.
            assertEquals("", texts.getI18nString("no_such_text"));
            assertSame(viewer, ServiceManager.getService(com.bytedance.android.live.user.IUserService.class).user());
            // a banner's link goes through the schema service that the SDK's pages ask its registry for
            com.bytedance.android.livesdkapi.depend.model.live.BannerInfo banner = new com.bytedance.android.livesdkapi.depend.model.live.BannerInfo();
            banner.schemaUrl = "sslocal://sign?url=https%3A%2F%2Fexample.org%2Fsign";
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            com.bytedance.android.livesdk.chatroom.game2.LinkRouter.openBanner(activity, banner);
            assertEquals("https://example.org/sign", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        } finally {
            // Runs even when an assertion fails, so the services that the SDK's registration added
            // are removed before tearDown restores the snapshot.
            for (Class<?> type : new Class<?>[]{com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler.class,
                    com.bytedance.android.livesdkapi.service.ILivePerformanceManager.class, com.bytedance.android.live.i18n.I18nProvider.class,
                    com.bytedance.android.live.linkpk.LinkCrossRoomService.class, com.bytedance.android.live.room.RoomService2.class,
                    com.bytedance.android.livesdkapi.depend.live.LiveRoomServiceKey.class, com.bytedance.android.live.room.IMicRoomService.class,
                    com.bytedance.android.livehostapi.business.depend.livead.LiveMiniAppServiceKey.class,
                    com.bytedance.android.livehostapi.business.depend.livead.LiveAdService.class, com.bytedance.android.live.user.IUserService.class,
                    com.bytedance.android.livesdkapi.lifecycle.ILifeCycleService.class}) {
                ServiceManager.registerService(type, null);
            }
        }
    }
}
