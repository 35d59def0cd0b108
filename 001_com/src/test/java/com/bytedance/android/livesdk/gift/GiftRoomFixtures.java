/*
 * Builds a live room for the gift and wallet widgets for each test, and tearDown undoes it. The
 * constructor registers a host context and makes RxJava's io work run on the calling thread and
 * main-thread work run inline. It then clears the cached API provider and points it at the local
 * server, and registers a proxied viewer plus user and wallet services. Next it puts a room into
 * the data center and starts a Robolectric activity whose content is a FrameLayout, which a
 * WidgetManager binds to that data center. Tests drive frames with layout and the main looper with
 * idle. tearDown closes the activity and any opened rooms, puts back the service registry snapshot
 * taken before the constructor ran, and resets toolbars and both Rx plugin sets.
 */
package com.bytedance.android.livesdk.gift;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import android.widget.FrameLayout;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.WalletService;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.bytedance.retrofit2.Retrofit;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.OpenPlatformServer;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;

/**
 * A room as the gift and wallet widgets see it: a signed-in viewer, the SDK's requests answered by
 * the local server, the wallet service, and a room fragment whose view holds the widgets.
 */
public final class GiftRoomFixtures {
    /**
     * Id set on the root FrameLayout in the constructor, so code and tests can look the container
     * up by it.
     */
    public static final int CONTAINER_ID = 0x7f0f0001;

    /** The room's message queue as the widgets' data center holds it: listeners by message kind. */
    public static final class RoomMessages implements IMessageManager {
        /**
         * Listener lists keyed by message int type; a listener added twice under one type stays
         * twice and is called twice for each push.
         */
        final Map<Integer, List<OnMessageListener>> listeners = new HashMap<>();

        public void push(IMessage message) {
            // Iterates over a copy, so a listener that adds or removes listeners while handling a
            // message cannot disturb the loop; a type with no listeners gets a throwaway empty
            // list, and no entry is created.
            for (OnMessageListener listener : new ArrayList<>(listeners.getOrDefault(message.getIntType(), new ArrayList<>()))) {
                listener.onMessage(message);
            }
        }

        @Override public void addMessageListener(int intType, OnMessageListener listener) {
            // The list for a type is created with its first listener.
            listeners.computeIfAbsent(intType, k -> new ArrayList<>()).add(listener);
        }
        /**
         * Without a type, one occurrence of the listener is removed from every type's list.
         */
        @Override public void removeMessageListener(OnMessageListener listener) {
            for (List<OnMessageListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
        @Override public void removeMessageListener(int intType, OnMessageListener listener) {
            // An unknown type removes from a throwaway empty list, so nothing changes and the map
            // gains no entry.
            listeners.getOrDefault(intType, new ArrayList<>()).remove(listener);
        }
        /**
         * There is no queue: both insert forms deliver to listeners at once, on the caller's
         * thread, ignoring the immediately flag.
         */
        @Override public void insertMessage(IMessage message) { push(message); }
        @Override public void insertMessage(IMessage message, boolean immediately) { push(message); }
        /**
         * Start and stop do nothing, since delivery never waits on them.
         */
        @Override public void startMessage() { }
        @Override public void stopMessage(boolean clearQueue) { }
        /**
         * After release, later pushes reach no listener until new ones are added.
         */
        @Override public void release() { listeners.clear(); }
    }

    /**
     * Started when the fixture is built, before the constructor body runs; the constructor sends
     * the SDK's requests to its base URL.
     */
    public final OpenPlatformServer server = OpenPlatformServer.start();
    public final DataCenter dataCenter = new DataCenter();
    public final Room room = new Room();
    public FragmentActivity activity;
    public FrameLayout root;
    public WidgetManager widgetManager;
    /**
     * Controller of the room's activity; tearDown closes it.
     */
    private final org.robolectric.android.controller.ActivityController<FragmentActivity> screen;
    /** The services registered before the room, which tearDown puts back (the room's and those its test's host registers). */
    private final Map<Class<?>, Object> previousServices = com.bytedance.android.live.service.ServiceManagerTest.registered();

    public GiftRoomFixtures() throws Exception {
        // the host hands the SDK its context at start (the pages' strings come through it)
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(org.robolectric.RuntimeEnvironment.getApplication()));
        // The trampoline runs io work on the thread that subscribes, so server calls finish before
        // the call that triggered them returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // the main thread's work runs at once; a room's timers and intervals (minutes long) wait off it
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.from(Runnable::run));
        // Clears the provider's static instance by reflection, so an instance built in an earlier
        // test against that test's server is not reused.
        Field instance = ApiServiceProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Each call builds a Retrofit on this fixture's server with a plain OkHttpClient; a slash
        // is appended to the base URL.
        ApiServiceProvider.hostConfig = () -> new Retrofit.Builder().baseUrl(server.getBaseUrl() + "/")
                .client(new OkHttpClient()).build();
        // The viewer's model: id 77, different from the room owner's 42.
        com.bytedance.android.live.base.model.user.CurrentUser viewer = new com.bytedance.android.live.base.model.user.CurrentUser();
        viewer.setId(77L);
        viewer.setSecUid("viewer-sec-77");
        // CurrentUser is answered by a dynamic proxy that goes by return type. A boolean answers
        // true only for method names starting with isLog, the user model answers the viewer, and
        // Observable or Single answers a stream that never emits. A long answers 77, and anything
        // else answers null.
        CurrentUser user = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return method.getName().startsWith("isLog");
                    }
                    if (type == com.bytedance.android.live.base.model.user.CurrentUser.class) {
                        return viewer;
                    }
                    // never() emits no value and no error, so subscribers to user changes just
                    // wait.
                    if (type == io.reactivex.Observable.class) {
                        return io.reactivex.Observable.never();
                    }
                    if (type == io.reactivex.Single.class) {
                        return io.reactivex.Single.never();
                    }
                    // Every long-returning method answers 77, not only an id getter.
                    return type == long.class ? (Object) 77L : null;
                });
        ServiceManager.registerService(CurrentUser.class, user);
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        ServiceManager.registerService(IWalletService.class, new WalletService());

        User owner = new User();
        owner.setId(42L);
        owner.setSecUid("anchor-sec-42");
        room.setId(4242L);
        room.setOwner(owner);
        // The room (id 4242, owned by user 42 rather than the viewer 77) goes into the data center
        // under data_room.
        dataCenter.put("data_room", room);

        // Fresco is initialized only if no earlier fixture in the same process has done so.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(org.robolectric.RuntimeEnvironment.getApplication(), null, null, false);
        }
        screen = Robolectric.buildActivity(FragmentActivity.class);
        // setup takes the activity through creation to a resumed, visible state.
        activity = screen.setup().get();
        Fragment fragment = new Fragment();
        // commitNow attaches the view-less fragment synchronously, so it is added before
        // WidgetManager.of receives it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "room").commitNow();
        root = new FrameLayout(activity);
        root.setId(CONTAINER_ID);
        activity.setContentView(root);
        // The widget manager hangs off the fragment, uses root as its container, and gives every
        // widget this fixture's dataCenter.
        widgetManager = WidgetManager.of(fragment, root).setDataCenter(dataCenter);
    }

    /** Measures and lays out the room's view, as a frame does. */
    public void layout() {
        // Exactly 1080 by 1920, so the room's widgets get a fixed phone-sized frame.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Measures and lays out a panel's view at the screen's width, as a frame does. */
    public static void layout(android.view.View view) {
        // The width is exact and the height at most 1920, so a panel sizes to its content; layout
        // then uses the measured height.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        // Runs the tasks due at the current clock time on the paused main looper; delayed tasks
        // keep waiting.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Restoring the snapshot drops every service the room and the test registered. Resetting both
     * Rx plugin sets returns the next test to default schedulers.
     */
    public void tearDown() {
        // the room's widgets and the rooms a test opened stop with the test
        screen.close();
        com.bytedance.android.livesdk.LiveRoomFragmentTest.closeRooms();
        com.bytedance.android.live.service.ServiceManagerTest.restore(previousServices);
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
