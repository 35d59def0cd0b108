/*
 * Checks ToolbarTransformWidgetBehavior as the anchor's transform button in the more panel. Once
 * its view is registered on the room toolbar, the button stays GONE and a live_icon_show event is
 * logged. After a CommerceMessage with commerceType 3, it becomes visible at half alpha.
 * HostService is replaced by a lambda that records each logged event name with its parameters in
 * the logged map. tearDown unregisters that service and clears the toolbars.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostService;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarTransformWidgetBehavior;
import com.bytedance.android.livesdk.message.model.CommerceMessage;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTransformWidgetBehaviorTest {
    private final DataCenter dataCenter = new DataCenter();
    private final Map<String, Map<String, String>> logged = new HashMap<>();

    @Before
    public void setUp() {
        ToolbarManager.resetToolbars();
        // HostService works as a functional interface here, so its single method maps straight
        // onto logged.put(name, params).
        ServiceManager.registerService(HostService.class, (HostService) logged::put);
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(HostService.class, null);
        ToolbarManager.resetToolbars();
    }

    @Test
    public void theAnchorsTransformButtonInTheMorePanelShowsDimmedOnceACommerceMessageAsksForIt() {
        // With data_is_anchor set to true, the behaviour runs its anchor case.
        dataCenter.put("data_is_anchor", true);
        ToolbarTransformWidgetBehavior behavior = new ToolbarTransformWidgetBehavior(RuntimeEnvironment.getApplication(), true);
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.TRANSFORM_WIDGET, behavior);
        toolbar.addButton(ToolbarButton.TRANSFORM_WIDGET.extended());
        View button = new FrameLayout(RuntimeEnvironment.getApplication());
        toolbar.registerButtonView(ToolbarButton.TRANSFORM_WIDGET.extended(), button);

        assertEquals(View.GONE, button.getVisibility());
        assertTrue(logged.containsKey("live_icon_show"));

        CommerceMessage message = new CommerceMessage();
        message.commerceType = 3;
        behavior.onMessage(message);

        assertEquals(View.VISIBLE, button.getVisibility());
        // The alpha is compared with zero tolerance, so it must be exactly 0.5.
        assertEquals(0.5f, button.getAlpha(), 0f);
    }
}
