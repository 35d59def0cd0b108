/*
 * Tests VehicleIconBehavior on the room toolbar with a room whose gifts are off and which gives a
 * reason for it. The room goes into the DataCenter under data_room before the widget host is
 * built, so it is there when LiveToolbarWidget loads. Later changes to that same Room object are
 * seen by the next click. setTimedMessage stores the message value in a persisted property; a
 * click clears it only when gifts are enabled, and tearDown puts it back to 0.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.message.model.TimedMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.android.livesdkapi.model.ToolbarItemConfig;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The room toolbar's vehicle button: dimmed where gifts are off, whose click then says why; a vehicle
 * message's time is kept as a pending notice until a click.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleIconBehaviorTest {
    @After
    public void tearDown() {
        Toolbars.reset();
        // The property is persisted, so it is reset to 0 so that no value carries into other
        // tests.
        LivePluginProperties.VEHICLE_MESSAGE_TIMESTAMP.setValue(0L);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theVehicleButtonKeepsANoticeUntilClickedAndIsDimmedWhereGiftsAreOff() {
        DataCenter dataCenter = new DataCenter();
        Room room = new Room();
        room.mRoomAuthStatus = new RoomAuthStatus();
        // With gifts off, the icon is dimmed and a click shows the off reason.
        room.mRoomAuthStatus.enableGift = false;
        room.mRoomAuthStatus.offReason = new RoomAuthStatus.OffReason();
        room.mRoomAuthStatus.offReason.gift = "Gifts are paused for the match";
        // Stored before the host is built, so the room is already there when the widget loads.
        dataCenter.put("data_room", room);
        WidgetHost host = new WidgetHost(dataCenter);
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(host.activity.getApplication()));
        // The config gives a normal icon URL and a notice icon URL.
        ToolbarItemConfig config = new ToolbarItemConfig();
        config.iconUrl = "http://127.0.0.1/vehicle.png";
        config.noticeIconUrl = "http://127.0.0.1/vehicle_notice.png";
        VehicleIconBehavior vehicle = new VehicleIconBehavior(config);
        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        toolbar.setButtonClickListener(ToolbarButton.VEHICLE, vehicle);
        toolbar.addButton(ToolbarButton.VEHICLE.extended());
        LiveToolbarWidget widget = host.load(LiveToolbarWidget.class);
        View button = ((LinearLayout) widget.contentView.findViewById(R.id.toolbar_button_container)).getChildAt(0);
        // Alpha 0.5 is the dimmed state; a delta of 0 requires that exact value.
        assertEquals(0.5f, button.findViewById(R.id.toolbar_icon).getAlpha(), 0f);

        TimedMessage message = new TimedMessage();
        message.value = 1734537600L;
        vehicle.setTimedMessage(message);
        // The message value is stored unchanged.
        assertEquals(Long.valueOf(1734537600L), LivePluginProperties.VEHICLE_MESSAGE_TIMESTAMP.getValue());

        button.performClick();
        // With gifts off, the click shows the reason as a toast and the stored value stays.
        assertEquals("Gifts are paused for the match", ShadowToast.getTextOfLatestToast());
        assertEquals(Long.valueOf(1734537600L), LivePluginProperties.VEHICLE_MESSAGE_TIMESTAMP.getValue());

        // The same Room instance is changed in place, so the next click sees gifts enabled without
        // a new room.
        room.mRoomAuthStatus.enableGift = true;
        button.performClick();
        // With gifts on, a click clears the stored value to 0.
        assertEquals(Long.valueOf(0L), LivePluginProperties.VEHICLE_MESSAGE_TIMESTAMP.getValue());
    }
}
