package com.bytedance.android.livesdk.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.live.misc.LiveService$$livehybridimpl;
import com.bytedance.android.live.misc.LiveService$$livesdk;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.IHostService;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdk.init.InternalServiceInitTask;
import com.bytedance.android.livesdk.init.MonitorInitTask;
import com.bytedance.android.livesdk.init.ProtoDecoderInjectTask;
import com.bytedance.android.livesdk.init.TTCjInitTask;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.bytedance.android.livesdk.service.LiveInternalService;
import com.bytedance.livesdk.LiveSdkServices;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.ugc.aweme.live.LiveHostDepend;
import com.ss.android.ugc.aweme.live.LiveHostService;
import com.ss.android.ugc.aweme.live.livehostimpl.LiveHostServiceImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Constructor;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** The live SDK's launch tasks as its start adds them, run by the dispatcher on a launch thread. */
@RunWith(RobolectricTestRunner.class)
public class LiveLaunchTasksTest {
    private TaskDispatcher kept;

    private Object keptUsers;
    /** The services registered before the test: the host's and the start's register many, put back after. */
    private final Map<Class<?>, Object> services = com.bytedance.android.live.service.ServiceManagerTest.registered();

    @Before
    public void setUp() throws Exception {
        // the dispatcher builds its task chain once: each test starts with a new one
        kept = newDispatcher();
        LiveSdkServices.registerService(LiveHostService.class, new LiveHostDepend());
        ServiceManager.registerService(IHostService.class, new LiveHostServiceImpl(null));
        // the host's user service (a guest), as the host registers it
        keptUsers = ServiceManager.getService(com.bytedance.android.live.user.UserHostService.class);
        ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class,
                new com.bytedance.android.live.user.UserHostServiceImpl());
        // the host hands in no Retrofit of its own
        ApiServiceProvider.hostConfig = null;
        ServiceManager.registerService(INetworkService.class, null);
    }

    @After
    public void tearDown() throws Exception {
        restoreDispatcher(kept);
        ServiceManager.registerService(IHostService.class, null);
        ServiceManager.registerService(INetworkService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.user.UserHostService.class, keptUsers);
        ApiServiceProvider.hostConfig = null;
        clearStartRegistrations();
        keptGifts().delete();
        Field gifts = GiftManager.class.getDeclaredField("giftMap");
        gifts.setAccessible(true);
        ((Map<?, ?>) gifts.get(GiftManager.inst())).remove(KEPT_GIFT);
        Fresco.shutDown();
        Field initialized = Fresco.class.getDeclaredField("sIsInitialized");
        initialized.setAccessible(true);
        initialized.setBoolean(null, false);
        // the web views' offline answers, which the launch's GeckoInitTask hands to the host it registered
        com.bytedance.android.livesdk.web.OfflineWebFacade.INSTANCE.init(com.bytedance.android.livesdk.web.OfflineHandler.EmptyOfflineHandler.INSTANCE, null);
        com.bytedance.android.live.service.ServiceManagerTest.restore(services);
    }

    private static final long KEPT_GIFT = 940201L;

    private static File keptGifts() {
        return new File(ResourceUtils.getAppContext().getFilesDir(), GiftManager.LOCAL_GIFT_FILE);
    }

    /** A new dispatcher for a test that runs the SDK's start (its launch tasks go there); answers the one it replaces. */
    public static TaskDispatcher newDispatcher() throws Exception {
        Constructor<TaskDispatcher> constructor = TaskDispatcher.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        TaskDispatcher old = TaskDispatcher.InstanceHolder.instance;
        TaskDispatcher.InstanceHolder.instance = constructor.newInstance();
        return old;
    }

    /** Puts back the dispatcher that {@link #newDispatcher()} replaced. */
    public static void restoreDispatcher(TaskDispatcher old) {
        TaskDispatcher.InstanceHolder.instance = old;
    }

    /** Unregisters the services that LiveService$$livehybridimpl and LiveService$$livesdk register. */
    public static void clearStartRegistrations() {
        for (Class<?> type : new Class<?>[]{com.bytedance.android.live.browser.BrowserService.class,
                com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler.class,
                com.bytedance.android.livesdkapi.service.ILivePerformanceManager.class,
                com.bytedance.android.live.i18n.I18nProvider.class, com.bytedance.android.live.linkpk.LinkCrossRoomService.class,
                com.bytedance.android.live.room.RoomService2.class, com.bytedance.android.livesdkapi.depend.live.LiveRoomServiceKey.class,
                com.bytedance.android.live.room.IMicRoomService.class,
                com.bytedance.android.livehostapi.business.depend.livead.LiveMiniAppServiceKey.class,
                com.bytedance.android.livehostapi.business.depend.livead.LiveAdService.class,
                com.bytedance.android.live.user.IUserService.class, com.bytedance.android.livesdkapi.lifecycle.ILifeCycleService.class,
                com.bytedance.android.live.fanclub.FanClubService.class, com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider.class,
                com.bytedance.android.live.room.RoomManager.class, com.bytedance.android.live.user.UserHostService.class,
                com.bytedance.android.live.wallet.IWalletService.class, com.bytedance.android.live.search.api.ISearchService.class,
                com.bytedance.android.live.room.LottiePlayService.class}) {
            ServiceManager.registerService(type, null);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tasksRunAfterTheInternalServicesTheyNeedAndDoTheirWork() throws Exception {
        // the SDK's start adds its launch tasks (the web tasks use the browser service of its hybrid module)
        LiveService$$livehybridimpl.registerService();
        LiveService$$livesdk.registerService();
        TaskDispatcher dispatcher = TaskDispatcher.getInstance();
        // the gifts the last gift list sync kept on disk
        Files.write(keptGifts().toPath(), ("[{\"id\":" + KEPT_GIFT + ",\"name\":\"Kept rose\",\"diamond_count\":9}]")
                .getBytes(StandardCharsets.UTF_8));

        Thread launch = new Thread(dispatcher::start);
        launch.start();
        while (launch.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            launch.join(10);
        }

        INetworkService network = ServiceManager.getService(INetworkService.class);
        assertNotNull(network.getProtoDecoder(GiftMessage.class));
        Field params = network.getClass().getDeclaredField("commonParams");
        params.setAccessible(true);
        assertEquals("1128", ((Map<String, String>) params.get(network)).get("aid"));
        assertSame(ApiServiceProvider.hostConfig.getRetrofit(), LiveInternalService.inst().getNetwork());
        assertTrue(Fresco.hasBeenInitialized());
        List<String> ran = LaunchMonitor.lastRun();
        assertEquals(8, ran.size());
        // the tasks that use the internal services run after them
        int internal = ran.indexOf(InternalServiceInitTask.class.getCanonicalName());
        assertTrue(internal >= 0);
        assertTrue(ran.indexOf(ProtoDecoderInjectTask.class.getCanonicalName()) > internal);
        assertTrue(ran.indexOf(MonitorInitTask.class.getCanonicalName()) > internal);
        assertTrue(ran.indexOf(TTCjInitTask.class.getCanonicalName()) > internal);
        // the SDK's gift resources: the kept gifts are read in before any sync
        for (int i = 0; i < 100 && GiftManager.inst().findGiftById(KEPT_GIFT) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals("Kept rose", GiftManager.inst().findGiftById(KEPT_GIFT).name);
    }
}
