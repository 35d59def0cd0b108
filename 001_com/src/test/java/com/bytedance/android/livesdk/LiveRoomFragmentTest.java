/*
 * Drives LiveRoomFragment, the live room screen, inside Robolectric activities whose requests go
 * to a local OpenPlatformServer. The static open() does what the SDK's start would: it registers
 * the host context, initialises Fresco once, drops ApiServiceProvider's cached instance so
 * requests reach the local server, registers each module service still missing, then commits the
 * fragment and idles the main looper. Every screen open() builds is kept in rooms, and the @After
 * method closes them before unregistering or resetting the services, settings and static state the
 * tests touched, because ServiceManager and those singletons outlive each test. The tests cover
 * swipes, title and count updates, the interaction layer by room kind, decoded messages, close
 * guides and popups, the host's pager of rooms, follows, reports and the room context.
 */
package com.bytedance.android.livesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.CountEvent;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.game.GamePortraitInteractionFragment;
import com.bytedance.android.livesdk.chatroom.official.OfficialPortraitInteractionFragment;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdk.chatroom.ui.PortraitInteractionFragment;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.emoji.EmojiServiceImpl;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livehostapi.business.HostResourceProvider;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomFragmentTest {

    /**
     * Opens the room outside any pager; tests that call roomPager() need the pager form instead.
     */
    public static LiveRoomFragment open(Room room) {
        return open(room, false);
    }

    /** The room's screen, in the host's pager of rooms when {@code inPager}. */
    public static LiveRoomFragment open(Room room, boolean inPager) {
        // The screen is recorded before setup so closeRooms() can still close it if a later step
        // of open() throws.
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class);
        rooms.add(screen);
        FragmentActivity activity = screen.setup().get();
        // Without a pager the fragment goes straight into the activity's content view; with one, a
        // FrameLayout page with a generated id becomes the container, so the fragment's view sits
        // inside the pager's page and its parent is that page.
        int container = android.R.id.content;
        if (inPager) {
            com.bytedance.android.livesdk.widget.LiveVerticalViewPager pager = new com.bytedance.android.livesdk.widget.LiveVerticalViewPager(activity);
            android.widget.FrameLayout page = new android.widget.FrameLayout(activity);
            page.setId(View.generateViewId());
            pager.addView(page);
            activity.setContentView(pager);
            container = page.getId();
        }
        // the host hands the SDK its context, and the SDK's start brings the image pipeline up
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class,
                com.bytedance.android.live.service.ServiceManagerTest.hostContext(activity.getApplication()));
        // The check keeps later open() calls, in this test or others, from initialising Fresco
        // again.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(activity.getApplication(), null, null, false);
        }
        // the SDK's start points its requests at the live server (here the local one) and registers the room service
        try {
            // Clearing the static instance field by reflection drops any provider built earlier;
            // the hostConfig set below is what the tests rely on for requests to reach the local
            // server.
            java.lang.reflect.Field instance = com.bytedance.android.live.network.ApiServiceProvider.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once as an AssertionError.
            throw new AssertionError(e);
        }
        // server() starts the local server on first use, so its base URL is known when the
        // Retrofit instance is built.
        com.bytedance.android.live.network.ApiServiceProvider.hostConfig = () -> new com.bytedance.retrofit2.Retrofit.Builder()
                .baseUrl(server().getBaseUrl() + "/").client(new okhttp3.OkHttpClient()).build();
        // Each service is registered only when absent, so a test that registered its own, such as
        // a signed-in user or a counting host action, before calling open() keeps it.
        if (ServiceManager.getService(com.bytedance.android.live.room.RoomService2.class) == null) {
            ServiceManager.registerService(com.bytedance.android.live.room.RoomService2.class, new com.bytedance.android.livesdk.module.RoomService());
        }
        if (ServiceManager.getService(com.bytedance.android.live.room.RoomManager.class) == null) {
            ServiceManager.registerService(com.bytedance.android.live.room.RoomManager.class, new com.bytedance.android.livesdk.chatroom.messaging.RoomApiHelper());
        }
        if (ServiceManager.getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class) == null) {
            // The generated LiveService classes register a module's services the same way the
            // SDK's start does.
            com.bytedance.android.live.misc.LiveService$$livebroadcastimpl.registerService();
        }
        if (ServiceManager.getService(com.bytedance.android.live.liveinteract.api.IInteractService.class) == null) {
            com.bytedance.android.live.misc.LiveService$$liveinteractimpl.registerService();
        }
        if (ServiceManager.getService(com.bytedance.android.live.gift.IGiftService.class) == null) {
            com.bytedance.android.live.misc.LiveService$$livegiftimpl.registerService();
        }
        if (ServiceManager.getService(com.bytedance.android.live.redpacket.api.IRedpacketService.class) == null) {
            ServiceManager.registerService(com.bytedance.android.live.redpacket.api.IRedpacketService.class,
                    new com.bytedance.android.liveredpacket.impl.RedpacketService());
        }
        // the host hands the SDK its user (a guest unless a test signs one in)
        if (ServiceManager.getService(CurrentUser.class) == null) {
            // user(null) gives a guest whose boolean checks are false and whose id getters give 0.
            ServiceManager.registerService(CurrentUser.class, user(null));
        }
        if (ServiceManager.getService(UserHostService.class) == null) {
            ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        }
        LiveRoomFragment fragment = LiveRoomFragment.newInstance(room, "test", "click");
        activity.getSupportFragmentManager().beginTransaction().add(container, fragment).commitNow();
        // commitNow runs the fragment's creation synchronously; idling the main looper then runs
        // what it posted, so callers get a settled screen.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    /**
     * Started lazily by server() and then shared by every test in the JVM that calls it.
     */
    private static localserver.OpenPlatformServer server;

    /** The rooms' screens that open() started, which closeRooms() closes after the test. */
    private static final List<org.robolectric.android.controller.ActivityController<FragmentActivity>> rooms = new ArrayList<>();

    /** Closes the rooms that open() started: their widgets, timers and event bus subscriptions go with them. */
    public static void closeRooms() {
        // Copying and clearing first means a screen whose close fails is not tried again by a
        // later cleanup.
        List<org.robolectric.android.controller.ActivityController<FragmentActivity>> open = new ArrayList<>(rooms);
        rooms.clear();
        for (org.robolectric.android.controller.ActivityController<FragmentActivity> screen : open) {
            // Only screens not already destroyed are closed.
            if (!screen.get().isDestroyed()) {
                try {
                    screen.close();
                } catch (IllegalStateException windowGone) {
                    // the window's last layout pass went with the looper's queue: the screen is destroyed all the same
                }
            }
        }
    }

    /** The host's user as the SDK sees it: signed in as {@code me}, or a guest when null. */
    public static CurrentUser user(com.bytedance.android.live.base.model.user.CurrentUser me) {
        // Each call is answered by its return type alone: boolean methods give true only for a
        // signed-in user and a name starting with isLog, long methods give the user's id or 0,
        // Observables never emit, and any other type gets me when me is of that type, otherwise
        // null, so a guest answers null to all of these.
        return (CurrentUser) java.lang.reflect.Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return me != null && method.getName().startsWith("isLog");
                    }
                    if (type == long.class) {
                        return me == null ? 0L : me.getId();
                    }
                    if (type == io.reactivex.Observable.class) {
                        return io.reactivex.Observable.never();
                    }
                    return type.isInstance(me) ? me : null;
                });
    }

    /** The local live server that the room screen's requests go to. */
    public static synchronized localserver.OpenPlatformServer server() {
        // synchronized keeps two threads from both starting a server on the first call.
        if (server == null) {
            server = localserver.OpenPlatformServer.start();
        }
        return server;
    }

    /**
     * Gives the viewer at least {@code diamonds} as a paid purchase: the 10 diamond package is ordered on the
     * server, the order is marked paid (the pay service's notice, which only a test gives) and its status asked,
     * which credits it.
     */
    public static void buyDiamonds(long diamonds) {
        localserver.GiftWallet wallet = server().getGiftWallet();
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        try {
            // Orders continue in 10-diamond steps while the balance falls short: with a balance of
            // 3 and diamonds of 25, missing goes 22, 12, 2, so three orders are placed and the
            // balance ends at 33; a balance already at or above diamonds places none.
            for (long missing = diamonds - wallet.getBalance(); missing > 0; missing -= 10) {
                String orderId;
                try (okhttp3.Response order = client.newCall(new okhttp3.Request.Builder()
                        .url(server().getBaseUrl() + "/webcast/wallet_api/diamond_buy/?diamond_id=11").build()).execute()) {
                    // The order id is read from data.order_id of the JSON answer, and
                    // try-with-resources closes that response.
                    orderId = new org.json.JSONObject(order.body().string()).getJSONObject("data").getString("order_id");
                }
                // The id must be marked paid before the status query, since the query is the step
                // that credits it.
                wallet.paidOrders.add(orderId);
                client.newCall(new okhttp3.Request.Builder()
                        .url(server().getBaseUrl() + "/webcast/wallet_api/order_status/?order_id=" + orderId).build()).execute().close();
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            // IO and JSON errors become an AssertionError, failing the calling test.
            throw new AssertionError(e);
        }
    }

    public static Room room(long id, String title, String ownerName, int userCount) {
        User owner = new User();
        // Every room from this helper has owner id 42; tests that need an anchor of their own
        // override both ownerUserId and the owner's id.
        owner.setId(42);
        owner.setNickName(ownerName);
        Room room = new Room();
        room.setId(id);
        room.title = title;
        room.userCount = userCount;
        room.ownerUserId = 42;
        room.setOwner(owner);
        return room;
    }

    @After
    public void noServices() {
        // closeRooms runs first, while the services the screens were built with are still
        // registered.
        closeRooms();
        // An empty JSON object replaces any settings a test set, such as the close guide, debug
        // panel or drawer style.
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject());
        ServiceManager.registerService(EmojiService.class, null);
        ServiceManager.registerService(HostResourceProvider.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        // the broadcast module's services as the SDK's start registers them (a room's late answers still reach them)
        com.bytedance.android.live.misc.LiveService$$livebroadcastimpl.registerService();
        ServiceManager.registerService(com.bytedance.android.livehostapi.foundation.IHostContext.class, null);
        // the gift and link-mic modules, the link-mic's rooms and links
        ServiceManager.registerService(com.bytedance.android.live.gift.IGiftService.class, null);
        ServiceManager.registerService(com.bytedance.android.livesdkapi.depend.live.ILiveGiftService.class, null);
        ServiceManager.registerService(com.bytedance.android.live.core.gift.IGiftCoreService.class, null);
        com.bytedance.android.live.liveinteract.LinkTestRoom.signOut();
        com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.inst().reset();
        // the room's toolbar outlives the room: its buttons (comment, record, mini app) go with the test
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars.reset();
    }

    /** A room message as the server sends it, decoded by the SDK's decoders. */
    private static IMessage decode(Class<?> type, ProtoWire wire) throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // A fresh map is filled with every adapter ProtoAdapterRegistry knows, and the one for the
        // message class decodes the wire bytes; a class without an adapter gives null from the map
        // and the call throws.
        return (IMessage) decoders.get(type).decode(new ProtoReader(wire.bytes()));
    }

    private static ProtoWire user(long id, String nickName) {
        // The id goes into field 1 as a varint and the nickname into field 3 as a string; the
        // hand-built messages below use this for their user parts.
        return new ProtoWire().varint(1, id).string(3, nickName);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aSwipeToTheRightClearsTheRoomsLayerAndOneToTheLeftBringsItBack() {
        LiveRoomFragment fragment = open(room(7030, "Swipe show", "anchor", 3));
        View layer = fragment.interactionFragment.getView();
        View room = fragment.getView().findViewById(R.id.interaction_container);
        // Horizontal drags: 40 to 400 moves right and hides the layer, 200 to 190 moves only 10
        // pixels and leaves it hidden, and 400 to 40 moves left and shows it again.
        swipe(room, 40, 400);
        assertEquals(View.INVISIBLE, layer.getVisibility());
        swipe(room, 200, 190);
        assertEquals(View.INVISIBLE, layer.getVisibility());
        swipe(room, 400, 40);
        assertEquals(View.VISIBLE, layer.getVisibility());
    }

    @Test
    public void backOnTheScreenTheLayerAsksTheServerForTheRoomsViewerCount() throws Exception {
        // The server is started before open() so the room's first requests already have somewhere
        // to go.
        server();
        // A room id that needs the full range of a long.
        LiveRoomFragment fragment = open(room(6_900_000_000_000_000_002L, "Evening show 2", "anchor", 3));
        androidx.fragment.app.Fragment layer = fragment.interactionFragment;
        // Stepping the layer down to STARTED and back to RESUMED replays its return to the screen,
        // which is what makes it ask for the viewer count.
        fragment.getChildFragmentManager().beginTransaction().setMaxLifecycle(layer, androidx.lifecycle.Lifecycle.State.STARTED).commitNow();
        fragment.getChildFragmentManager().beginTransaction().setMaxLifecycle(layer, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();
        // The answer comes from the local server on another thread, so the test polls the data
        // center until data_member_count holds 12.
        com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidgetTest.waitFor(
                () -> Integer.valueOf(12).equals(fragment.interactionFragment.dataCenter.get("data_member_count")));
    }

    @Test
    public void theRoomsNewHashtagShowsInItsTitleOnceTheScreenIsBack() throws Exception {
        LiveRoomFragment fragment = open(room(7034, "Tagged", "anchor", 3));
        // Capping the fragment at STARTED stands for a screen that is not in front while the
        // hashtag message arrives.
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.STARTED).commitNow();
        com.bytedance.android.livesdk.message.model.HashTagMessage tag = new com.bytedance.android.livesdk.message.model.HashTagMessage();
        tag.baseMessage = new com.bytedance.android.livesdkapi.message.CommonMessageData();
        tag.baseMessage.content = "dance";
        fragment.messageManager.insertMessage(tag);
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Half a second of looper time handles the message, yet the title stays plain.
        assertEquals("Tagged", text(fragment.getView(), R.id.live_room_title));

        // held while the screen is away, told as it is back
        fragment.getParentFragmentManager().beginTransaction().setMaxLifecycle(fragment, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();
        // Once resumed, the held tag is appended to the title after a space and a '#' and stored
        // on the room.
        assertEquals("Tagged #dance", text(fragment.getView(), R.id.live_room_title));
        assertEquals("dance", fragment.room.getLiveHashTagInfo().tagName);
    }

    private static void swipe(View view, float fromX, float toX) {
        // A down and an up 80 ms apart with no moves between; x carries the swipe while y shifts
        // only from 300 to 320.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, fromX, 300, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 80, android.view.MotionEvent.ACTION_UP, toX, 320, 0));
    }

    @Test
    public void viewersFirstRoomShowsSwipeGuideUntilItsCountdownEnds() throws Exception {
        // Resetting GuideLogger's static active flag to false lets this room show the guide even
        // if an earlier test's room left the flag set.
        java.lang.reflect.Field active = com.bytedance.android.livesdk.guide.GuideLogger.class.getDeclaredField("active");
        active.setAccessible(true);
        active.set(null, false);
        LiveRoomFragment fragment = open(room(7009, "Guide show", "anchor", 3));
        View guide = fragment.countdownView;

        assertEquals("Swipe up for more live rooms", text(guide, R.id.chat_widget_title));
        // opening the room may have run the first tick (a second) already: two seconds on, two more have come
        int shown = Integer.parseInt(text(guide, R.id.chat_widget_countdown).replace(" s", ""));
        // Either 5, or 4 if the first tick already ran; two seconds later the text reads 3 or 2.
        assertTrue(shown == 5 || shown == 4);
        // While counting, the guide sits directly in the fragment's root view.
        assertSame(fragment.getView(), guide.getParent());
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals((shown - 2) + " s", text(guide, R.id.chat_widget_countdown));

        // at the end of its countdown the guide goes, and no other room shows it again
        ShadowLooper.idleMainLooper(3500, java.util.concurrent.TimeUnit.MILLISECONDS);
        // 3.5 more seconds outlast the at most 3 seconds left: the guide is detached, the field is
        // nulled, it no longer takes clicks, and a new room opens without one.
        assertEquals(null, guide.getParent());
        assertEquals(null, fragment.countdownView);
        assertEquals(false, guide.isClickable());
        assertEquals(null, open(room(7010, "Next show", "anchor", 3)).countdownView);
    }

    @Test
    public void inTheHostsPagerOfRoomsTheSwipeGuideDragsThePager() throws Exception {
        java.lang.reflect.Field active = com.bytedance.android.livesdk.guide.GuideLogger.class.getDeclaredField("active");
        active.setAccessible(true);
        active.set(null, false);
        LiveRoomFragment fragment = open(room(7011, "Paged show", "anchor", 3), true);

        // In the pager the guide is a DrawGuideView, which passes its own touches to the pager.
        assertTrue(fragment.countdownView instanceof com.bytedance.android.livesdk.guide.DrawGuideView);
        assertEquals("Swipe up for more live rooms", text(fragment.countdownView, R.id.chat_widget_title));
        // the guide sits over the room in the pager: a swipe up on it begins dragging the pager
        fragment.countdownView.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 540, 900, 0));
        // The ACTION_DOWN alone has started a fake drag on the pager.
        assertTrue(fragment.roomPager().isFakeDragging());
    }

    /** The host's pager holds the room's page and a next room's. */
    public static void withNextRoom(LiveRoomFragment fragment) {
        // The fragment's parent is the page FrameLayout that open(room, true) made; the adapter
        // returns that same view for position 0 so the room's page is kept.
        View first = (View) fragment.getView().getParent();
        fragment.roomPager().setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                // The first page is already a child of the pager, so only the new page is added to
                // the container.
                if (position == 0) {
                    return first;
                }
                // An empty FrameLayout is enough for the pager to have a next page to move to.
                View next = new android.widget.FrameLayout(container.getContext());
                container.addView(next);
                return next;
            }
        });
    }

    @Test
    public void anEndedRoomsCountdownMovesTheHostsPagerOnToTheNextRoom() {
        LiveRoomFragment fragment = open(room(7013, "Ending", "anchor", 3), true);
        withNextRoom(fragment);
        fragment.onRoomEnd();
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        // From here Schedulers.computation() yields the TestScheduler, so the countdown's ticks
        // advance only by the test clock; finally removes the handler so other tests get the real
        // scheduler back.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ((com.bytedance.android.livesdk.chatroom.end.LiveAudienceEndFragment) fragment.endFragment).titleWidget.startCountDown(2, false);
            // triggerActions runs only what is due at time zero, and the pager stays on page 0.
            clock.triggerActions();
            ShadowLooper.idleMainLooper();
            assertEquals(0, fragment.roomPager().getCurrentItem());

            clock.advanceTimeBy(1, java.util.concurrent.TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            // One virtual second later the countdown has moved the pager to page 1, the next room.
            assertEquals(1, fragment.roomPager().getCurrentItem());
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    @Test
    public void aPageChangeInTheHostsPagerRefreshesTheRoomsDrawerEntranceWhereTheDrawerIs() throws Exception {
        LiveRoomFragment fragment = open(room(7012, "Paged drawer", "anchor", 3), true);
        com.bytedance.android.livesdk.widget.LiveVerticalViewPager pager = fragment.roomPager();
        withNextRoom(fragment);
        // No drawer entrance exists before any page change.
        assertEquals(null, fragment.drawerEntrance);
        try {
            // Moving to page 1 fires the pager's page change, which builds the entrance widget.
            pager.setCurrentItem(1);
            ShadowLooper.idleMainLooper();
            // the drawer is there (the setting's default style): the entrance shows over the room
            assertTrue(fragment.drawerEntrance instanceof com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.LiveDrawerEntranceWidget);
            assertTrue(fragment.getView().findViewById(R.id.drawer_entrance_container).findViewById(R.id.drawer_entrance) != null);

            // a style without the drawer: a page change leaves the entrance as it was
            com.bytedance.ies.sdk.widgets.Widget shown = fragment.drawerEntrance;
            com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject(
                    "{\"live_drawer_entrance_redesign\": {\"entrance_style\": 4}}"));
            pager.setCurrentItem(0);
            ShadowLooper.idleMainLooper();
            // assertSame checks that the very same widget object remains, not just one of the same
            // type.
            assertSame(shown, fragment.drawerEntrance);
        } finally {
            // These statics are put back to true and 5 whatever happened, because a shown entrance
            // may change them for every later test.
            com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.LiveDrawerEntranceWidget.shouldShowGuide = true;
            com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance.LiveDrawerEntranceWidget.countdownRemaining = 5;
        }
    }

    @Test
    public void openRoomShowsTitleAnchorCardAndCount() {
        // 88 viewers show as "88 online"; the 12000 posted below shows as "1.2w online", that is
        // 12000 divided by 10000 with a w after it.
        LiveRoomFragment fragment = open(room(7001, "Evening show", "anchor", 88));
        View root = fragment.getView();

        assertEquals("Evening show", text(root, R.id.live_room_title));
        assertTrue(fragment.interactionFragment instanceof PortraitInteractionFragment);
        // The message manager is shared through the data center under data_message_manager.
        assertSame(fragment.messageManager, fragment.dataCenter.get("data_message_manager"));
        assertEquals("anchor", text(root, R.id.user_name));
        assertEquals("88 online", text(root, R.id.user_count));
        assertEquals(View.VISIBLE, root.findViewById(R.id.follow).getVisibility());

        // a new viewer count reaches the anchor's card
        EventBus.getInstance().post(new CountEvent(12000));
        ShadowLooper.idleMainLooper();
        assertEquals("1.2w online", text(root, R.id.user_count));

        // a click on the card asks for the anchor's profile, and the profile card opens
        List<UserProfileEvent> asked = new ArrayList<>();
        EventBus.getInstance().register(UserProfileEvent.class).subscribe(asked::add);
        root.findViewById(R.id.user_info_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, asked.size());
        // 42 is the owner id every room() gets.
        assertEquals(42, asked.get(0).userId);
        com.bytedance.android.livesdk.chatroom.ui.LiveProfileDetailFragment card = (com.bytedance.android.livesdk.chatroom.ui.LiveProfileDetailFragment)
                fragment.interactionFragment.getChildFragmentManager().findFragmentByTag("LiveProfileDetailFragment");
        assertTrue(card.getDialog().isShowing());
        assertEquals("anchor", ((TextView) card.getView().findViewById(R.id.profile_name)).getText().toString());
        assertEquals(View.VISIBLE, card.getView().findViewById(R.id.profile_anchor_label).getVisibility());
    }

    @Test
    public void roomKindPicksItsInteractionLayer() {
        Room official = room(7002, "Channel", "channel", 5);
        // isOfficial selects the official layer, and below the SCREEN_RECORD stream type selects
        // the game layer, which still shows the owner's name.
        official.isOfficial = true;
        assertTrue(open(official).interactionFragment instanceof OfficialPortraitInteractionFragment);

        Room game = room(7003, "Game", "player", 5);
        game.setStreamType(LiveMode.SCREEN_RECORD);
        LiveRoomFragment gameRoom = open(game);
        assertTrue(gameRoom.interactionFragment instanceof GamePortraitInteractionFragment);
        assertEquals("player", text(gameRoom.getView(), R.id.user_name));
    }

    @Test
    public void decodedChatAndMemberMessagesReachTheChatList() throws Exception {
        // the chat rows' emojis come from the host
        ServiceManager.registerService(HostResourceProvider.class, new HostResourceProvider() {
            public android.graphics.drawable.Drawable getDrawable(String name) {
                return null;
            }

            public List<CardItem> getItems() {
                return new ArrayList<>();
            }
        });
        ServiceManager.registerService(EmojiService.class, new EmojiServiceImpl());
        // the host's signed-in viewer, whom the rows' colours are worked out for
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) java.lang.reflect.Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> method.getName().endsWith("UserId") ? (Object) 7L : null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        LiveRoomFragment fragment = open(room(7004, "Chat", "anchor", 5));

        // Hand-built wire bytes for a chat message in room 7004 from user 3 "viewer" with the text
        // "hello".
        fragment.messageManager.insertMessage(decode(ChatTextMessage.class, new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastChatMessage").varint(2, 7004).varint(3, 801))
                .message(2, user(3, "viewer"))
                .string(4, "hello")));
        // A member message whose display template "{0:user} joined" is filled from the user nested
        // inside it, giving "newbie joined".
        fragment.messageManager.insertMessage(decode(FanClubMessage.class, new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastMemberMessage").varint(2, 7004).varint(3, 802))
                .message(2, user(12, "newbie"))
                .message(18, new ProtoWire().string(2, "{0:user} joined")
                        .message(4, new ProtoWire().varint(1, 11).message(21, new ProtoWire().message(1, user(12, "newbie")))))));
        ShadowLooper.idleMainLooper();

        androidx.recyclerview.widget.RecyclerView list = fragment.interactionFragment.textMessageWidget.recyclerView;
        // The RecyclerView must be measured and laid out at 480 by 800 before getChildAt returns
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        // Rows join the nickname and the text with a full-width colon.
        assertEquals("viewer：hello", ((TextView) list.getChildAt(0).findViewById(R.id.ttlive_text_message)).getText().toString());
        assertEquals("newbie joined", ((TextView) list.getChildAt(1).findViewById(R.id.ttlive_text_message)).getText().toString());
    }

    @Test
    public void closeShowsTheCloseGuideOnceThenLeaves() throws Exception {
        // No feed covers are left, so the close button offers the close guide and not the exit
        // popup of covers.
        noFeedCovers();
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject(
                "{\"close_guide_config\": {\"show_key\": \"guide_1\", \"title\": \"Come back soon\"}}"));
        LiveRoomFragment fragment = open(room(7005, "Bye", "anchor", 5));
        fragment.getView().findViewById(R.id.close).performClick();
        ShadowLooper.idleMainLooper();

        // (the room may show other dialogs too: the guide is the one with its title)
        android.app.Dialog guide = null;
        // Of all the shown dialogs, the last one holding close_guide_title is kept.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            guide = shown.findViewById(R.id.close_guide_title) != null ? shown : guide;
        }
        assertTrue(guide.isShowing());
        assertEquals("Come back soon", ((TextView) guide.findViewById(R.id.close_guide_title)).getText().toString());
        // The activity keeps running until the guide's action is clicked, and only then finishes.
        assertTrue(!fragment.getActivity().isFinishing());
        guide.findViewById(R.id.close_guide_action).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment.getActivity().isFinishing());

        // the guide was shown: the next room closes at once
        LiveRoomFragment next = open(room(7006, "Again", "anchor", 5));
        next.getView().findViewById(R.id.close).performClick();
        assertTrue(next.getActivity().isFinishing());
    }

    @Test
    public void officialRoomShowsItsHeaderAndTheViewerCountOfItsMessages() throws Exception {
        // the SDK's start registers the broadcast service, which hears the viewer count too
        com.bytedance.android.live.misc.LiveService$$livebroadcastimpl.registerService();
        Room official = room(7007, "Channel", "channel", 1500);
        official.isOfficial = true;
        LiveRoomFragment fragment = open(official);
        View root = fragment.getView();
        assertEquals("channel", text(root, R.id.official_nickname));
        // 1500 shows in the same form in both places; the UserSeqMessage below carries 3000 and
        // updates both.
        assertEquals("1500 watching", text(root, R.id.official_member_count));
        assertEquals("1500", text(root, R.id.official_online_count));

        fragment.messageManager.insertMessage(decode(com.bytedance.android.livesdk.message.model.UserSeqMessage.class, new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastRoomUserSeqMessage").varint(2, 7007).varint(3, 901))
                .varint(6, 3000)));
        ShadowLooper.idleMainLooper();
        assertEquals("3000", text(root, R.id.official_online_count));
        assertEquals("3000 watching", text(root, R.id.official_member_count));
    }

    @Test
    public void theCommentButtonOpensTheInputAndTheSentCommentShowsInTheChatList() {
        ServiceManager.registerService(HostResourceProvider.class, new HostResourceProvider() {
            public android.graphics.drawable.Drawable getDrawable(String name) {
                return null;
            }

            public List<CardItem> getItems() {
                return new ArrayList<>();
            }
        });
        ServiceManager.registerService(EmojiService.class, new EmojiServiceImpl());
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(7);
        me.setNickName("me");
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) java.lang.reflect.Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> method.getName().equals("getCurUser") ? me
                        : method.getName().endsWith("UserId") ? (Object) 7L : null));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        LiveRoomFragment fragment = open(room(7008, "Talk", "anchor", 5));

        // the room's toolbar has the viewer's comment button
        View comment = ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
                .getRoomToolbar()).getViewMap().get(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.COMMENT.extended());
        assertTrue(fragment.getView().findViewById(R.id.toolbar_button_container) == comment.getParent());
        comment.performClick();
        ShadowLooper.idleMainLooper();
        com.bytedance.android.livesdk.chatroom.ui.SimpleInputDialogFragment input = (com.bytedance.android.livesdk.chatroom.ui.SimpleInputDialogFragment)
                fragment.interactionFragment.getChildFragmentManager().findFragmentByTag("SimpleInputDialogFragment");
        assertTrue(input.getDialog().isShowing());
        // the keyboard opens over the field, the input's window resizing above it
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, input.getDialog().getWindow().getAttributes().softInputMode
                & android.view.WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        // The input method manager's shadow reports whether the soft keyboard was asked to show.
        assertTrue(org.robolectric.Shadows.shadowOf((android.view.inputmethod.InputMethodManager) input.getContext()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

        ((TextView) input.getView().findViewById(R.id.simple_input_edit)).setText("  nice show ");
        input.getView().findViewById(R.id.simple_input_send).performClick();
        ShadowLooper.idleMainLooper();

        androidx.recyclerview.widget.RecyclerView list = fragment.interactionFragment.textMessageWidget.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("me：nice show", ((TextView) list.getChildAt(0).findViewById(R.id.ttlive_text_message)).getText().toString());
        // Sending also removes the input dialog fragment.
        assertTrue(!input.isAdded());
    }
    @Test
    public void theCommentInputsEmojisGoIntoTheFieldAndBackFromThemTheKeyboardOpens() {
        CardItem smile = new CardItem();
        // The host's one emoji card; its description is what a tap puts in the field.
        smile.description = "[smile]";
        ServiceManager.registerService(HostResourceProvider.class, new HostResourceProvider() {
            public android.graphics.drawable.Drawable getDrawable(String name) {
                return null;
            }

            public List<CardItem> getItems() {
                return new ArrayList<>(java.util.Collections.singletonList(smile));
            }
        });
        LiveRoomFragment fragment = open(room(7012, "Emoji", "anchor", 5));
        // A WannaSendMessageEvent under cmd_wanna_send_message in the interaction data center
        // opens the input dialog, which is then found by its tag.
        fragment.interactionFragment.dataCenter.put("cmd_wanna_send_message", new com.bytedance.android.livesdk.chatroom.event.WannaSendMessageEvent());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        com.bytedance.android.livesdk.chatroom.ui.SimpleInputDialogFragment input = (com.bytedance.android.livesdk.chatroom.ui.SimpleInputDialogFragment)
                fragment.interactionFragment.getChildFragmentManager().findFragmentByTag("SimpleInputDialogFragment");
        View toggle = input.getView().findViewById(R.id.emoji_toggle);
        androidx.recyclerview.widget.RecyclerView panel = input.getView().findViewById(R.id.emoji_panel);

        // The first toggle shows the emoji panel; after a layout its first item inserts the card's
        // description into the field.
        toggle.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 600);
        panel.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("[smile]", ((TextView) input.getView().findViewById(R.id.simple_input_edit)).getText().toString());

        // The second toggle hides the panel and brings the keyboard back, with the activity's
        // window set to adjust nothing.
        toggle.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING,
                fragment.getActivity().getWindow().getAttributes().softInputMode & android.view.WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        assertTrue(org.robolectric.Shadows.shadowOf((android.view.inputmethod.InputMethodManager) input.getContext()
                .getSystemService(android.content.Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void longPressOpensPopupWhoseReportEntryReportsTheOwner() {
        com.bytedance.android.live.base.model.user.CurrentUser me = new com.bytedance.android.live.base.model.user.CurrentUser();
        me.setId(7);
        me.setSecUid("viewer-sec");
        // A signed-in viewer with id 7 and sec uid viewer-sec, so the report can name its source.
        ServiceManager.registerService(CurrentUser.class, user(me));
        Map<String, Map<String, String>> logged = new HashMap<>();
        // Logged events are kept by name, so the latest parameters of each can be read.
        ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostLog.class,
                (com.bytedance.android.livehostapi.platform.IHostLog) logged::put);
        Room room = room(7011, "Report show", "anchor", 3);
        room.getOwner().setSecUid("owner-sec");
        LiveRoomFragment fragment = open(room);
        List<com.bytedance.android.livesdk.chatroom.event.AnchorReportEvent> reports = new ArrayList<>();
        io.reactivex.disposables.Disposable sub = EventBus.getInstance()
                .register(com.bytedance.android.livesdk.chatroom.event.AnchorReportEvent.class).subscribe(reports::add);
        try {
            // A long press on the root view opens the popup held in popupWindow.
            assertTrue(fragment.getView().performLongClick());
            android.widget.PopupWindow popup = fragment.popupWindow;
            assertTrue(popup.isShowing());
            popup.getContentView().findViewById(R.id.live_room_popup_report).performClick();

            // The report entry closes the popup, posts one UserReportEvent naming the owner, room
            // and viewer, and logs livesdk_live_user_report with request_page long_press and the
            // owner's id 42 as to_user_id.
            assertEquals(false, popup.isShowing());
            assertEquals(1, reports.size());
            assertTrue(reports.get(0) instanceof com.bytedance.android.livesdk.chatroom.event.UserReportEvent);
            assertEquals("owner-sec", reports.get(0).reportUserSecUid);
            assertEquals(7011, reports.get(0).roomId);
            assertEquals("viewer-sec", reports.get(0).sourceUserSecUid);
            Map<String, String> log = logged.get("livesdk_live_user_report");
            assertEquals("long_press", log.get("request_page"));
            assertEquals("42", log.get("to_user_id"));

            // its tip closes it too
            fragment.getView().performLongClick();
            fragment.popupWindow.getContentView().findViewById(R.id.live_room_popup_tip).performClick();
            assertEquals(false, fragment.popupWindow.isShowing());
        } finally {
            // The subscription and the log service are cleared even when an assertion fails.
            sub.dispose();
            ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostLog.class, null);
        }
    }

    private static void noFeedCovers() {
        // FEED_COVERS is told of a change with null items, which leaves the close button no covers
        // to offer.
        com.bytedance.android.livesdk.chatroom.helper.DecorationImageRepository.FEED_COVERS.onItemsChanged("", null, true);
    }

    @Test
    public void leavingOnceShowsTheExitPopupOfFeedCoversWhoseConfirmOpensTheDrawer() {
        // the feed's page of rooms gives their covers
        List<com.bytedance.android.live.base.model.feed.FeedItem> page = new ArrayList<>();
        // Five rooms, 8000 to 8004, each with a one-address cover, form feed page "1", the covers
        // the exit popup shows.
        for (int i = 0; i < 5; i++) {
            Room other = room(8000 + i, "other", "anchor", 1);
            other.cover = new com.bytedance.android.live.base.model.ImageModel("c" + i, java.util.Arrays.asList("http://127.0.0.1/cover" + i + ".png"));
            com.bytedance.android.live.base.model.feed.FeedItem item = new com.bytedance.android.live.base.model.feed.FeedItem();
            item.item = other;
            page.add(item);
        }
        com.bytedance.android.livesdk.feed.services.ServiceLocator.getInstance().getFeedRepositoryCore().updateItems("1", page, null, true);
        // The shown marker is reset before the room opens; the end of the test shows that after
        // one showing the next room closes at once.
        com.bytedance.android.livesdk.ad.LivePluginProperties.RANDOM_IMAGE_DIALOG_SHOWN.setValue("");
        try {
            LiveRoomFragment fragment = open(room(7012, "Stay", "anchor", 3));
            fragment.getView().findViewById(R.id.close).performClick();
            ShadowLooper.idleMainLooper();
            android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(popup instanceof com.bytedance.android.livesdk.chatroom.ui.RandomImageDialog);
            assertTrue(popup.isShowing());
            assertEquals(View.VISIBLE, popup.findViewById(R.id.ll_content_shield_randomly_id).getVisibility());
            assertTrue(!fragment.getActivity().isFinishing());

            // Confirming closes the popup and opens the LiveDrawerDialog, and the activity stays
            // open.
            popup.findViewById(R.id.ttlive_tv_resource_report_confirm).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(!popup.isShowing());
            assertTrue(fragment.getActivity().getSupportFragmentManager().findFragmentByTag("LiveDrawerDialog") != null);
            assertTrue(!fragment.getActivity().isFinishing());

            // shown once: leaving again closes the room at once
            LiveRoomFragment next = open(room(7013, "Go", "anchor", 3));
            next.getView().findViewById(R.id.close).performClick();
            assertTrue(next.getActivity().isFinishing());
        } finally {
            // Cleared again in finally so these covers don't reach later tests.
            noFeedCovers();
        }
    }

    @Test
    public void debugSettingShowsTheRoomsIdsAndHowMessagesComeInAPanel() throws Exception {
        // debug_info_in_room turns the panel on, and live_room_message_force_http makes its
        // strategy line read HTTP.
        com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject(
                "{\"debug_info_in_room\": true, \"live_room_message_force_http\": true}"));
        LiveRoomFragment fragment = open(room(7014, "Debug", "anchor", 3));
        View panel = fragment.getView().findViewById(R.id.debug_info_container);
        assertEquals("Room ID: 7014", text(panel, R.id.debug_test_info_room_id));
        assertEquals("Anchor ID: 42", text(panel, R.id.debug_test_info_anchor_id));
        assertEquals("Message Fetch Strategy: HTTP", text(panel, R.id.debug_test_info_strategy));

        // back to the long connection: the panel follows
        com.bytedance.android.livesdkapi.message.MessageFetchStrategyManager.getInstance().switchStrategy(true);
        ShadowLooper.idleMainLooper();
        assertEquals("Message Fetch Strategy: WS", text(panel, R.id.debug_test_info_strategy));

        // its toggle hides the details and shows them again
        panel.findViewById(R.id.debug_test_info_toggle).performClick();
        assertEquals(View.GONE, panel.findViewById(R.id.debug_test_info_details).getVisibility());
        panel.findViewById(R.id.debug_test_info_toggle).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.debug_test_info_details).getVisibility());
    }

    @Test
    public void aFollowOfTheAnchorToldElsewhereReachesTheRoomAndTheCardsButton() {
        CurrentUser guest = user(null);
        // Wraps a guest: observeFollowEvents runs the interface's own default method on the proxy,
        // and every other call is forwarded to the guest.
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) java.lang.reflect.Proxy.newProxyInstance(
                CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class}, (proxy, method, args) ->
                        "observeFollowEvents".equals(method.getName())
                                ? java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args)
                                : method.invoke(guest, args)));
        // an anchor of its own: no other open room's card (another test's, the example host's) follows it
        Room room = room(7015, "Follow me", "anchor", 3);
        // Owner 4215 is used by no other test's room, so only this card reacts to the results
        // below.
        room.ownerUserId = 4215;
        room.getOwner().setId(4215);
        LiveRoomFragment fragment = open(room);
        View follow = fragment.getView().findViewById(R.id.follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        List<Boolean> told = new ArrayList<>();
        io.reactivex.disposables.Disposable sub = ServiceManager.getService(com.bytedance.android.live.room.RoomService2.class)
                .onFollowStatusChange().subscribe(told::add);
        try {
            // A result for 4215 with status 1 hides the follow button and one with status 0 shows
            // it again, while RoomService2 reports true then false.
            CurrentUser.FOLLOW_RESULTS.onNext(followResult(4215, 1));
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, follow.getVisibility());

            CurrentUser.FOLLOW_RESULTS.onNext(followResult(4215, 0));
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, follow.getVisibility());
            assertEquals(java.util.Arrays.asList(true, false), told);
        } finally {
            sub.dispose();
        }
    }

    @Test
    public void theCardsFollowButtonFollowsTheAnchorThroughTheServer() throws Exception {
        CurrentUser guest = user(null);
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) java.lang.reflect.Proxy.newProxyInstance(
                CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class}, (proxy, method, args) ->
                        "observeFollowEvents".equals(method.getName()) || "syncFollowStatus".equals(method.getName())
                                ? java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args)
                                : method.invoke(guest, args)));
        Room room = room(7016, "Follow here", "anchor", 3);
        room.ownerUserId = 4216;
        room.getOwner().setId(4216);
        LiveRoomFragment fragment = open(room);
        View follow = fragment.getView().findViewById(R.id.follow);
        assertEquals(View.VISIBLE, follow.getVisibility());

        follow.performClick();
        // the request goes to the local server off the main thread
        for (int i = 0; i < 150 && follow.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(server().follows.follows("", 4216));
        assertEquals(View.GONE, follow.getVisibility());
        assertEquals("Followed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The follow helper records the follow by room id, 7016 here.
        assertTrue(fragment.followHelper.isFollowed(7016));
    }

    @Test
    public void theHostsWaitingActionRunsOnceTheRoomShows() {
        // A one-element array lets the lambda count calls.
        int[] runs = {0};
        ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostAction.class,
                (com.bytedance.android.livehostapi.platform.IHostAction) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[]{com.bytedance.android.livehostapi.platform.IHostAction.class}, (proxy, method, args) -> {
                            if ("execute".equals(method.getName())) {
                                runs[0]++;
                            }
                            // Primitive boolean and int returns need non-null values, so they get
                            // false and 0, and every other type gets null.
                            return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? (Object) 0 : null;
                        }));
        try {
            open(room(7017, "Host action", "anchor", 3));
            // Opening the room runs the host's execute exactly once.
            assertEquals(1, runs[0]);
        } finally {
            ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostAction.class, null);
        }
    }

    @Test
    public void theRoomsContextGoesWithTheRoomAndItsHandOversAreReported() {
        List<String> reports = new ArrayList<>();
        ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostLog.class,
                (com.bytedance.android.livehostapi.platform.IHostLog) (event, params) -> {
                    if (event.equals("ttlive_room_context_error")) {
                        reports.add(event + ": " + params.get("error_msg") + " " + params.get("status"));
                    }
                });
        try {
            LiveRoomFragment fragment = open(room(7018, "Context", "anchor", 3));
            com.bytedance.android.livesdk.chatroom.RoomContext first = fragment.roomContext;
            assertSame(first, fragment.interactionFragment.roomContext);
            // Opening already reports one event, the injection of the RoomContext into the
            // interaction fragment, with status 0.
            assertEquals(java.util.Arrays.asList("ttlive_room_context_error: RoomContext is injected into interaction fragment 0"), reports);

            fragment.refresh();
            // refresh() completes the old context and hands a new, still open one to the
            // interaction fragment; it reports the disposal, and one more event follows, three in
            // all.
            assertTrue(first.isCompleted());
            assertTrue(!fragment.roomContext.isCompleted());
            assertSame(fragment.roomContext, fragment.interactionFragment.roomContext);
            assertEquals("ttlive_room_context_error: RoomContext is disposed 0", reports.get(1));
            assertEquals(3, reports.size());
        } finally {
            ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostLog.class, null);
        }
    }

    private static com.bytedance.android.livesdkapi.depend.model.follow.ActionResult followResult(long userId, int status) {
        com.bytedance.android.livesdkapi.depend.model.follow.ActionResult result = new com.bytedance.android.livesdkapi.depend.model.follow.ActionResult();
        result.userId = userId;
        result.followStatus = status;
        return result;
    }
}
