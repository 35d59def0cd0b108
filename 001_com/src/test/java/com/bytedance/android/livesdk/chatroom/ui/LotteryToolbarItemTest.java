/*
 * Runs one anchor lottery scenario from start to end on a real broadcast fragment backed by the
 * local server. Settings turn the lottery on and give it a create page and a review toast, and a
 * proxy host accepts the content grant. The room is created on the server and the fragment is
 * added before the user services are registered. The same ToolbarGameItemBehavior is then clicked
 * three times: first it opens the create page, after a submit event it only shows a toast, and
 * after a lottery message enters the room's message manager it posts a LotteryClickEvent instead.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.LocalBroadcastServer;
import com.bytedance.android.live.broadcast.api.BroadcastRoomApi;
import com.bytedance.android.live.broadcast.api.model.InteractItem;
import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.jsbridge.event.AnchorSubmitSuccessEvent;
import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment;
import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.business.IHostBusiness;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.viewmodule.LotteryClickEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarGameItemBehavior;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.google.gson.Gson;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The anchor's lottery button (the lottery entry of the room's interactions) on the broadcast
 * screen: it opens the lottery's create page, tells of a submitted lottery's review, and hands a
 * running lottery to the room's lottery entry, as the room's lottery view model says.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryToolbarItemTest {
    /**
     * Each test gets its own local server from this rule, and the rule's activity hosts the
     * broadcast fragment.
     */
    @Rule
    public final LocalBroadcastServer local = new LocalBroadcastServer();

    /**
     * Records the third argument of each showVcdContentGrant call; the test expects exactly one,
     * "lottery_create".
     */
    private final List<String> grantsAsked = new ArrayList<>();

    /**
     * Registers null for all four services the test sets and resets SettingsCache to an empty
     * object, so the lottery settings do not reach other tests.
     */
    @After
    public void noServices() throws Exception {
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IHostBusiness.class, null);
        ServiceManager.registerService(BrowserService.class, null);
        SettingsCache.update(new JSONObject());
    }

    /**
     * Fills a map from the registry and decodes the wire bytes with the adapter mapped to the
     * given class; a class with no adapter makes get return null and the decode call throw.
     */
    private static IMessage decode(Class<?> type, ProtoWire wire) throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        return (IMessage) decoders.get(type).decode(new ProtoReader(wire.bytes()));
    }

    /**
     * Returns the first BaseWebDialogFragment in the manager, or null when none is attached; the
     * test uses it both to find the create page and to check that no page opened.
     */
    private static BaseWebDialogFragment page(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof BaseWebDialogFragment) {
                return (BaseWebDialogFragment) fragment;
            }
        }
        return null;
    }

    @Test
    public void theButtonOpensTheCreatePageThenTellsOfTheReviewThenHandsOnTheRunningLottery() throws Exception {
        // lottery_config turns the feature on and supplies the create page address and the toast
        // text that later assertions compare against.
        SettingsCache.update(new JSONObject("{\"lottery_config\": {\"live_lottery_enable\": 1,"
                + " \"live_lottery_anchor_create_page\": \"https://lottery.test/create\","
                + " \"live_lottery_reviewing_toast\": \"Your lottery is under review\"}}"));
        // A real browser service, so the button's page opens as a web dialog fragment that page()
        // can find.
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        // the host's content grant dialog, which the anchor accepts
        ServiceManager.registerService(IHostBusiness.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostBusiness.class}, (proxy, method, args) -> {
                    // Every other host business method returns null; this one records the grant
                    // scene and calls onGranted at once, so the flow goes on as if the anchor
                    // accepted.
                    if (method.getName().equals("showVcdContentGrant")) {
                        grantsAsked.add((String) args[2]);
                        ((IHostBusiness.GrantListener) args[3]).onGranted();
                    }
                    return null;
                }));
        FragmentActivity activity = local.activity();
        // The room is created on the server and read with blockingFirst, so the fragment starts
        // with the room the server returned.
        Room room = ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class)
                .createRoom("Lottery night", 3, 0).blockingFirst().data;
        LiveService.getInstance().init();
        LiveBroadcastFragment fragment = LiveBroadcastFragment.newInstance(room);
        // commitNow adds the fragment synchronously, so its dataCenter is ready when the button
        // binds to it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // the anchor's user service and the host's signed-in anchor, who has not granted content yet
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        com.bytedance.android.live.base.model.user.CurrentUser anchor = new com.bytedance.android.live.base.model.user.CurrentUser();
        // Default interface methods run their own bodies through invokeDefault; getCurUser returns
        // the new anchor, and any other method returns null.
        ServiceManager.registerService(CurrentUser.class, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault() ? InvocationHandler.invokeDefault(proxy, method, args)
                        : method.getName().equals("getCurUser") ? anchor : null));

        // the lottery entry of the room's interactions: the toolbar's item runs the anchor's lottery button
        InteractItem lottery = new Gson().fromJson("{\"interact_id\": 5, \"name\": \"Lottery\"}", InteractItem.class);
        ToolbarGameItemBehavior button = new ToolbarGameItemBehavior(activity, lottery);
        View view = new View(activity);
        // bindView gives the button the fragment's data center; the same button and view are
        // clicked in all three steps.
        button.bindView(view, fragment.dataCenter);
        // First click: nothing is submitted yet, so it asks for one content grant and opens the
        // create page at the configured address.
        button.onClick(view);
        ShadowLooper.idleMainLooper();
        BaseWebDialogFragment createPage = page(fragments);
        assertEquals("https://lottery.test/create", createPage.getArguments().getString("arg_url"));
        assertEquals(Collections.singletonList("lottery_create"), grantsAsked);
        // The page is dismissed and the looper idled, so page() returns null later unless a new
        // page opens.
        createPage.dismiss();
        ShadowLooper.idleMainLooper();

        // the page says that the lottery was submitted: while it is reviewed the button only tells so
        EventBus.getInstance().post(new AnchorSubmitSuccessEvent());
        // Second click: after the submit event it shows only the reviewing toast and opens no
        // page.
        button.onClick(view);
        ShadowLooper.idleMainLooper();
        assertEquals("Your lottery is under review", ShadowToast.getTextOfLatestToast());
        assertNull(page(fragments));

        // the room's lottery message: it waits for its draw, and the button asks the room's lottery entry to open it
        List<LotteryClickEvent> entryAsked = new ArrayList<>();
        // The subscription exists before the message arrives so it catches the event; it is
        // disposed right after the third click.
        Disposable asked = EventBus.getInstance().register(LotteryClickEvent.class).subscribe(entryAsked::add);
        IMessageManager messages = fragment.dataCenter.get("data_message_manager", null);
        messages.startMessage();
        // A lottery event message is built field by field, decoded through the registry and
        // inserted as if it had been received; after that, the third click posts an event instead
        // of opening a page.
        messages.insertMessage(decode(LotteryEventMessage.class, new ProtoWire()
                .varint(2, 41).varint(5, 1_000_090).varint(6, 1_000_000)));
        ShadowLooper.idleMainLooper();
        button.onClick(view);
        ShadowLooper.idleMainLooper();
        asked.dispose();
        // Exactly one LotteryClickEvent was posted, and still no web page is open.
        assertEquals(1, entryAsked.size());
        assertNull(page(fragments));
        // (the room ends: other tests list the shared local server's live rooms)
        ApiServiceProvider.getInstance().getService(BroadcastRoomApi.class).finishRoom(room.getId()).blockingFirst();
    }
}
