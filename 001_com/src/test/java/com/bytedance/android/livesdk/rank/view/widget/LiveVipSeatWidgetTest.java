/*
 * Loads the widget into the room fixtures' container, for a room with its own id and two VIPs
 * joined on the local server. It idles until the server's answer is shown. It then pushes a
 * VIPSeatMessage through the fixtures' message source and checks that the count and avatar switch
 * to the message's values. The host context is registered for each test and cleared in teardown
 * along with the fixtures.
 */
package com.bytedance.android.livesdk.rank.view.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.message.model.VIPSeatMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The room's VIP seat: its first VIP and count as the local server's /webcast/ranklist/vip_seat/
 * answers them when the widget loads, then as each VIP seat message tells them.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVipSeatWidgetTest {
    GiftRoomFixtures room;
    /**
     * Registered in setUp under data_message_manager, this is how the test delivers seat messages
     * to the widget.
     */
    final GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        room.dataCenter.put("data_message_manager", messages);
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        room.tearDown();
    }

    @Test
    public void theSeatShowsTheServersVipsThenWhatEachSeatMessageTells() throws Exception {
        // No other test shown uses room 5151, so the server's answer holds only alice and bob.
        room.room.setId(5151L);
        room.server.vipRanks.join(5151L, 1L, "alice", 3);
        room.server.vipRanks.join(5151L, 2L, "bob", 5);
        LiveVipSeatWidget widget = new LiveVipSeatWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        GiftRoomFixtures.idle();

        View seat = room.root;
        // The count is the number of VIPs the server returned: 2.
        assertEquals("2", ((TextView) seat.findViewById(R.id.count)).getText().toString());
        // the server's VIPs have no avatar
        assertEquals(View.GONE, seat.findViewById(R.id.avatar).getVisibility());

        // a seat message: a VIP with an avatar first, and seven VIPs
        VIPSeatMessage message = new VIPSeatMessage();
        User first = new User();
        // The avatar's only URL is on the local server's base URL.
        first.avatarThumb = new ImageModel("avatar-1", Arrays.asList(room.server.getBaseUrl() + "/avatar-1.png"));
        message.topUsers = new ArrayList<User>(Arrays.asList(first));
        // A totalCount of 7 sets the count, even though topUsers holds only one user.
        message.totalCount = 7;
        messages.push(message);

        // Checked right after the push with no idle, so the message is applied synchronously.
        assertEquals("7", ((TextView) seat.findViewById(R.id.count)).getText().toString());
        assertEquals(View.VISIBLE, seat.findViewById(R.id.avatar).getVisibility());
    }
}
