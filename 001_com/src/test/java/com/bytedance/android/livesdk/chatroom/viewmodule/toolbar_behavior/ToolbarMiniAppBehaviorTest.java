/*
 * Opens a live room fragment with an IHostLiveAd proxy and feeds StampMessages through the
 * fragment's messageManager to drive the MINI_APP toolbar button. The first test takes the button
 * from the room toolbar's view map and checks it stays GONE until a type 4 stamp with live status
 * arrives. It then checks that a click shows a toast and passes the stamp's openUrl to
 * openMiniApp. The second test delivers the same stamp twice and checks that the card view the
 * host returns ends up visible.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livehostapi.business.depend.livead.miniapp.MiniAppCardInfo;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.message.model.StampMessage;
import com.bytedance.android.livesdk.message.model.StampMessageInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The room toolbar's mini app button: a live mini app stamp shows it, and a click opens the mini app through the host. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarMiniAppBehaviorTest {
    @After
    public void tearDown() {
        new LiveRoomFragmentTest().noServices();
        ServiceManager.registerService(IHostLiveAd.class, null);
        Toolbars.reset();
    }

    @Test
    public void aLiveStampShowsTheButtonWhoseClickOpensTheMiniApp() {
        List<String> opened = new ArrayList<>();
        // Only openMiniApp is answered: its second argument, the URL, is recorded and TRUE
        // returned. Every other method returns null.
        ServiceManager.registerService(IHostLiveAd.class, Proxy.newProxyInstance(IHostLiveAd.class.getClassLoader(),
                new Class<?>[]{IHostLiveAd.class}, (proxy, method, args) -> {
                    if ("openMiniApp".equals(method.getName())) {
                        opened.add((String) args[1]);
                        return Boolean.TRUE;
                    }
                    return null;
                }));
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7051, "Mini app", "anchor", 3));
        // The view is looked up under MINI_APP.extended(), the key the room toolbar keeps it
        // under.
        View button = ((ToolbarBehaviorManager) ToolbarManager.getRoomToolbar()).getViewMap().get(ToolbarButton.MINI_APP.extended());
        // No stamp has arrived yet, so the button starts GONE.
        assertEquals(View.GONE, button.getVisibility());

        StampMessageInfo stamp = new StampMessageInfo();
        stamp.type = 4;
        stamp.id = "mp1";
        stamp.title = "Lucky draw";
        stamp.openUrl = "sslocal://microapp?app_id=mp1";
        stamp.status = MiniAppCardInfo.statusLive();
        StampMessage message = new StampMessage();
        message.stamps = Collections.singletonList(stamp);
        // insertMessage hands the stamp message to the room's message manager. Idling the main
        // looper runs any work it posted before visibility is read.
        screen.messageManager.insertMessage(message);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        // The toast text comes from Robolectric's shadow. The host got exactly one openMiniApp
        // call, carrying the stamp's openUrl.
        assertEquals("Opening the mini app", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("sslocal://microapp?app_id=mp1"), opened);
    }

    @Test
    public void aSecondLiveStampShowsTheMiniAppCardAgain() {
        // The proxy returns this view from getPlayerMiniAppCard, so its visibility is what the
        // test reads at the end.
        View card = new View(RuntimeEnvironment.getApplication());
        ServiceManager.registerService(IHostLiveAd.class, Proxy.newProxyInstance(IHostLiveAd.class.getClassLoader(),
                new Class<?>[]{IHostLiveAd.class}, (proxy, method, args) -> "getPlayerMiniAppCard".equals(method.getName()) ? card : null));
        LiveRoomFragment screen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7052, "Mini app", "anchor", 3));
        StampMessageInfo stamp = new StampMessageInfo();
        stamp.type = 4;
        stamp.id = "mp1";
        // This stamp has only type, id and live status, with no title or openUrl.
        stamp.status = MiniAppCardInfo.statusLive();
        StampMessage message = new StampMessage();
        message.stamps = Collections.singletonList(stamp);
        // the stamp comes twice: the second hides the card and binds it to the stamp anew
        for (int i = 0; i < 2; i++) {
            screen.messageManager.insertMessage(message);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, card.getVisibility());
    }
}
