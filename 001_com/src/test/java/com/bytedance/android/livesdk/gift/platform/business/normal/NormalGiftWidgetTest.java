/*
 * Robolectric tests of NormalGiftWidget loaded into a GiftRoomFixtures room. Each test pushes gift
 * messages into the room's message feed, advances the main looper, and reads the first track of
 * the widget's animation view. setUp registers the proto adapters and puts the RoomMessages feed
 * into the data center before the widget loads, so the widget finds the feed under
 * "data_message_manager". A track's ready flag tells the outcome: it stays true when a gift was
 * dropped and turns false once a gift plays.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.PlayerVisibilityEvent;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.gift.platform.business.normal.track.NormalGiftTrack;
import com.bytedance.android.livesdk.gift.platform.business.normal.view.NormalGiftAnimationView;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftPopupManager;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NormalGiftWidgetTest {
    private GiftRoomFixtures room;
    private GiftRoomFixtures.RoomMessages messages;
    private NormalGiftWidget widget;
    /**
     * Filled by ProtoAdapterRegistry in setUp with one adapter per message class; decode looks up
     * the GiftMessage3 adapter here.
     */
    private final Map<Class, ProtoAdapter> decoders = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        messages = new GiftRoomFixtures.RoomMessages();
        // The feed is stored under this key before the widget is loaded on the next line, so the
        // widget's lookup of its message feed finds it.
        room.dataCenter.put("data_message_manager", messages);
        widget = new NormalGiftWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        room.layout();
    }

    @After
    public void tearDown() {
        // GiftPopupManager.INSTANCE is shared by all tests and the covered-player test posts the
        // player as hidden, so each test ends by posting the player as visible again.
        EventBus.getInstance().post(new PlayerVisibilityEvent(true));
        room.tearDown();
    }

    /**
     * Builds GiftMessage3 wire bytes by hand and decodes them with the registered adapter, so the
     * message takes the same decoding path as a room message. Only the sender id and nickname
     * vary; the gift in field 15 is always id 9 named Rose.
     */
    private GiftMessage3 decode(long senderId, String sender) throws Exception {
        byte[] wire = new ProtoWire().varint(2, 9L).varint(3, 1L).varint(4, 1)
                .message(7, new ProtoWire().varint(1, senderId).string(3, sender))
                .varint(11, 1000L).varint(13, 31L)
                .message(15, new ProtoWire().varint(3, 9L).string(6, "Rose")).bytes();
        // The map returns null if registerAdapters added no GiftMessage3 adapter, so this helper
        // only works after setUp has run.
        return (GiftMessage3) decoders.get(GiftMessage3.class).decode(new ProtoReader(wire));
    }

    private static String senderShown(NormalGiftTrack track) {
        // Finds the sender name TextView inside the track's view and returns its text; the track's
        // layout must contain R.id.gift_sender_name.
        return ((TextView) track.getView().findViewById(R.id.gift_sender_name)).getText().toString();
    }

    @Test
    public void aDecodedGiftMessagePlaysOnTheAnimationViewsTrack() throws Exception {
        NormalGiftAnimationView view = widget.getAnimationView();
        // The animation view must already hang under the widget's container before any message
        // arrives.
        assertSame(widget.containerView, view.getParent());
        messages.push(decode(5L, "Alice"));
        // The message is handled through the main looper, so 100 ms of fake time is advanced
        // before the track is read.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NormalGiftTrack track = view.cells.get(0);
        assertFalse(track.ready);
        assertEquals(View.VISIBLE, track.getView().getVisibility());
        assertEquals("Alice", senderShown(track));
    }

    @Test
    public void aFreeCellGiftIsConvertedAndAnUnknownOneDropped() {
        NormalGiftAnimationView view = widget.getAnimationView();
        GiftMessage unknown = new GiftMessage();
        unknown.type = MessageType.FREE_CELL_GIFT_MESSAGE;
        unknown.giftId = 404L;
        messages.push(unknown);
        // Checked at once without idling: a free-cell message with neither a Gift nor a known gift
        // id plays nothing, and the first track stays ready.
        assertTrue(view.cells.get(0).ready);

        GiftMessage freeCell = new GiftMessage();
        freeCell.type = MessageType.FREE_CELL_GIFT_MESSAGE;
        freeCell.gift = new Gift();
        freeCell.gift.id = 9L;
        freeCell.gift.name = "Rose";
        freeCell.giftId = 9L;
        freeCell.groupId = 50L;
        freeCell.fromUser = new User();
        freeCell.fromUser.setId(6L);
        freeCell.fromUser.setNickName("Bob");
        // This message carries its Gift, so it is converted and played, and its fromUser nickname
        // Bob appears on the first track.
        messages.push(freeCell);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(view.cells.get(0).ready);
        assertEquals("Bob", senderShown(view.cells.get(0)));
    }

    @Test
    public void whileThePlayerIsCoveredOthersGiftsAreFilteredOut() throws Exception {
        // The popup manager is a shared singleton, so its live-ended flag is set to false to keep
        // the test from depending on another test's state.
        GiftPopupManager.INSTANCE.setLiveEnded(false);
        EventBus.getInstance().post(new PlayerVisibilityEvent(false));
        assertTrue(GiftPopupManager.INSTANCE.isSuppressed());
        messages.push(decode(5L, "Alice"));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Alice's gift is dropped while the popup manager is suppressed, so the first track is
        // still ready after the looper runs.
        assertTrue(widget.getAnimationView().cells.get(0).ready);
    }
}
