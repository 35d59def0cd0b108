/*
 * Checks that the entrance widget, loaded into a fixture room, first shows the koi status held by
 * the fake server's gift wallet, then redraws for each status banner pushed through the room's
 * message manager, and finally hides its container when the keyboard status turns true. The
 * banners are built as raw protobuf bytes and decoded through the adapters the registry installs,
 * so the widget receives messages decoded from wire bytes rather than objects filled in by hand.
 */
package com.bytedance.android.livesdk.koi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.GiftBannerMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LiveKoiEntranceWidgetTest {
    /**
     * A new room is built in setUp and torn down after each test, so data-center keys and wallet
     * state don't carry over to other tests.
     */
    private GiftRoomFixtures room;

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        room.tearDown();
    }

    @Test
    public void theEntranceShowsTheServersStatusThenEachDecodedStatusMessage() throws Exception {
        GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
        // The message manager and room id go into the data center before the widget loads, so they
        // are in place when it starts reading the room's data.
        room.dataCenter.put("data_message_manager", messages);
        room.dataCenter.put("data_room_id", 4242L);
        // Wallet status 2 is what the assertion below expects to show as "Koi draw over".
        room.server.getGiftWallet().setKoiStatus(2);
        LiveKoiEntranceWidget widget = new LiveKoiEntranceWidget();
        // contentView is read only after this load, once the widget has been attached to the
        // fixture container.
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);

        View entrance = widget.contentView;
        TextView status = entrance.findViewById(R.id.koi_entrance_status);
        assertEquals(View.VISIBLE, entrance.getVisibility());
        assertEquals("Koi draw over", status.getText().toString());
        assertEquals(View.VISIBLE, entrance.findViewById(R.id.koi_entrance_icon).getVisibility());
        // a viewer's first status uses up the one automatic opening of the director page
        assertTrue(LivePluginProperties.KOI_DIRECTOR_OPENED.getValue());

        // The registry fills this map with one adapter per message class, and the
        // GiftBannerMessage adapter is looked up from it.
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // Varint fields 3=2 and 4=1 plus string field 5: after the push, the animation shows, the
        // icon is gone and the status text is empty.
        GiftBannerMessage drawing = (GiftBannerMessage) decoders.get(GiftBannerMessage.class).decode(new ProtoReader(
                new ProtoWire().varint(3, 2).varint(4, 1).string(5, "sslocal://koi/director").bytes()));
        messages.push(drawing);
        assertEquals(View.VISIBLE, entrance.findViewById(R.id.koi_entrance_lottie).getVisibility());
        assertEquals(View.GONE, entrance.findViewById(R.id.koi_entrance_icon).getVisibility());
        assertEquals("", status.getText().toString());

        // Varint fields 3=3 and 4=0 with no field 5: pushing it turns the status text to "Koi draw
        // soon".
        GiftBannerMessage waiting = (GiftBannerMessage) decoders.get(GiftBannerMessage.class).decode(new ProtoReader(
                new ProtoWire().varint(3, 3).varint(4, 0).bytes()));
        messages.push(waiting);
        assertEquals("Koi draw soon", status.getText().toString());

        // the keyboard hides the entrance
        room.dataCenter.put("data_keyboard_status_douyin", true);
        // The keyboard flag hides the whole containerView, not just the entrance content view.
        assertEquals(View.GONE, widget.containerView.getVisibility());
    }
}
