/*
 * Loads a LiveToolbarWidget through WidgetHost with ToolbarMoreCommerceBehavior on the room
 * toolbar's COMMERCE_MORE button, then drives it through the DataCenter. An IHostCommerce proxy
 * records the room passed to openCommerce. Every other call gets a MiniAppCommerceView proxy whose
 * view is the TextView cart, which also takes whatever listener setOnClickListener receives. The
 * button stays GONE with only "data_live_mini_app_commerce_status" set and turns VISIBLE once
 * "cmd_douyin_commerce_ready" arrives. A click then shows a dialog, and clicking cart opens the
 * goods for room 9.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostCommerce;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.state.CommerceReady;
import com.bytedance.android.livesdkapi.state.commerce.MiniAppCommerceView;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The more toolbar's commerce button shows once the room's commerce is ready, and its click opens the goods list. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarMoreCommerceBehaviorTest {
    @After
    public void tearDown() {
        Toolbars.reset();
        ServiceManager.registerService(IHostCommerce.class, null);
    }

    @Test
    public void readyCommerceShowsTheButtonAndAClickOpensTheGoods() {
        List<Room> opened = new ArrayList<>();
        DataCenter dataCenter = new DataCenter();
        Room room = new Room();
        room.id = 9L;
        dataCenter.put("data_room", room);
        WidgetHost host = new WidgetHost(dataCenter);
        View cart = new TextView(host.activity);
        ServiceManager.registerService(IHostCommerce.class, Proxy.newProxyInstance(IHostCommerce.class.getClassLoader(),
                new Class<?>[]{IHostCommerce.class}, (proxy, method, args) -> {
                    // args[1] is the room. The call records it and returns null.
                    if ("openCommerce".equals(method.getName())) {
                        opened.add((Room) args[1]);
                        return null;
                    }
                    // Any other IHostCommerce method gets a fresh MiniAppCommerceView proxy,
                    // whatever its declared return type.
                    return Proxy.newProxyInstance(MiniAppCommerceView.class.getClassLoader(), new Class<?>[]{MiniAppCommerceView.class},
                            (p, m, a) -> {
                                if ("setOnClickListener".equals(m.getName())) {
                                    // The listener set on the commerce view is put onto cart, so
                                    // clicking cart runs it.
                                    cart.setOnClickListener((View.OnClickListener) a[0]);
                                }
                                // getView returns cart, and every other call on the view proxy
                                // returns null.
                                return "getView".equals(m.getName()) ? cart : null;
                            });
                }));
        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        // Listener and button go on the room toolbar before the widget loads. The test then reads
        // the button as the row's first child.
        toolbar.setButtonClickListener(ToolbarButton.COMMERCE_MORE, new ToolbarMoreCommerceBehavior(host.activity));
        toolbar.addButton(ToolbarButton.COMMERCE_MORE.extended());
        LiveToolbarWidget widget = host.load(LiveToolbarWidget.class);
        View button = ((LinearLayout) widget.contentView.findViewById(R.id.toolbar_button_container)).getChildAt(0);
        assertEquals(View.GONE, button.getVisibility());

        // A status with a new game and online set. On its own it still leaves the button GONE, as
        // the next assertion checks.
        ToolbarRedDotState state = new ToolbarRedDotState();
        state.setHasNewGame(true);
        state.setOnline(true);
        dataCenter.put("data_live_mini_app_commerce_status", state);
        assertEquals(View.GONE, button.getVisibility());
        // Only after "cmd_douyin_commerce_ready" holds this CommerceReady does the button become
        // VISIBLE.
        dataCenter.put("cmd_douyin_commerce_ready", new CommerceReady(true, true, false));
        assertEquals(View.VISIBLE, button.getVisibility());

        // live on with the promotion card: the click asks first
        button.performClick();
        ShadowLooper.idleMainLooper();
        // The click only shows a dialog and records no openCommerce call. Clicking cart, which
        // carries the behaviour's listener, opens the goods for room 9.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, opened.size());
        cart.performClick();
        assertEquals(1, opened.size());
        assertEquals(9L, opened.get(0).id);
    }
}
