/*
 * Binds the draw-and-guess toolbar button and its game item to a toolbar manager over a test data
 * center. It checks that binding the button puts the item in the data center and that a click
 * posts the start command with value 0.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.api.model.InteractItem;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawGuessGameBehaviorTest {
    private final DataCenter dataCenter = new DataCenter();

    @After
    public void tearDown() {
        ServiceManager.registerService(IBroadcastService.class, null);
    }

    private View bindGameButton(InteractItem item, boolean inKtv) {
        ServiceManager.registerService(IBroadcastService.class, Proxy.newProxyInstance(IBroadcastService.class.getClassLoader(),
                new Class<?>[]{IBroadcastService.class}, (proxy, method, args) -> method.getName().equals("isInKtv") ? inKtv : null));
        ToolbarBehaviorManager toolbar = new ToolbarBehaviorManager(true);
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.DRAW_AND_GUESS, new DrawGuessGameBehavior(item));
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(ToolbarButton.DRAW_AND_GUESS.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        // The view is registered under the button's extended key; binding stores the item before
        // any click, as the first assertion shows.
        toolbar.registerButtonView(ToolbarButton.DRAW_AND_GUESS.extended(), view);
        return view;
    }

    @Test
    public void theDrawAndGuessButtonHandsItsGameToTheRoomAndAsksToStartIt() {
        InteractItem item = new InteractItem();
        View view = bindGameButton(item, false);
        // assertSame requires the very item passed in, not an equal one.
        assertSame(item, dataCenter.get("data_draw_guess_game_item"));

        view.performClick();
        assertEquals(Integer.valueOf(0), dataCenter.get("cmd_broadcast_draw_and_guess_click"));
    }
}
