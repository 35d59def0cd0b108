/*
 * Checks the honor level-up notice that a widget shows from room messages. Each test loads the
 * widget into the fixture room with a message source in its data center. It then decodes level-up
 * messages from hand-built protobuf bytes with the registered adapters and pushes them. The tests
 * check that one notice shows at a time, and that later messages wait until the current animation
 * ends. A message without a user is skipped.
 */
package com.bytedance.android.livesdk.honor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.UserMessage2;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HonorUpgradeNotifyWidgetTest {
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
    public void aDecodedLevelUpMessageShowsTheUpgradeNotice() throws Exception {
        GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
        // The widget finds its message source under this data-center key, so it must be put there
        // before the widget loads.
        room.dataCenter.put("data_message_manager", messages);
        HonorUpgradeNotifyWidget widget = new HonorUpgradeNotifyWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        // The widget adds its notice as the root's last child, which is why it is fetched by that
        // index.
        HonorUpgradeView notice = (HonorUpgradeView) room.root.getChildAt(room.root.getChildCount() - 1);
        // Before any message arrives, the notice is invisible.
        assertEquals(View.INVISIBLE, notice.getVisibility());

        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        // The registry fills the map with a decoder for each protobuf model, including
        // UserMessage2.
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // Field 2 holds a nested user (field 1 = 5, field 3 = the name), and field 4 holds 35. The
        // assertions below read these as the shown name and the level.
        byte[] wire = new ProtoWire().message(2, new ProtoWire().varint(1, 5L).string(3, "Alice")).varint(4, 35).bytes();
        UserMessage2 levelUp = (UserMessage2) decoders.get(UserMessage2.class).decode(new ProtoReader(wire));
        messages.push(levelUp);
        // Only the message that is actually shown has displaying set to true.
        assertEquals(true, levelUp.displaying);
        assertEquals("Alice", ((TextView) notice.findViewById(R.id.honor_upgrade_name)).getText().toString());
        assertEquals("reached level 35", ((TextView) notice.findViewById(R.id.honor_upgrade_level)).getText().toString());

        // a second level-up waits while the first shows, and follows once its animation ends
        UserMessage2 next = (UserMessage2) decoders.get(UserMessage2.class).decode(new ProtoReader(
                new ProtoWire().message(2, new ProtoWire().varint(1, 6L).string(3, "Bob")).varint(4, 41).bytes()));
        messages.push(next);
        // The second message is queued but not shown, and the first name stays on the notice.
        assertFalse(next.displaying);
        assertEquals("Alice", ((TextView) notice.findViewById(R.id.honor_upgrade_name)).getText().toString());

        room.layout();
        // Draining the main looper after layout lets the first notice's animation finish, which
        // hands the notice to the queued message.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(levelUp.displaying);
        assertSame(next, notice.message);
        assertEquals("Bob", ((TextView) notice.findViewById(R.id.honor_upgrade_name)).getText().toString());
        // The notice now holds the second message but is invisible again once the looper has run
        // through.
        assertEquals(View.INVISIBLE, notice.getVisibility());
    }

    @Test
    public void aLevelUpWithNoUserIsPassedOverAndTheNextOneShows() throws Exception {
        GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
        room.dataCenter.put("data_message_manager", messages);
        HonorUpgradeNotifyWidget widget = new HonorUpgradeNotifyWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        HonorUpgradeView notice = (HonorUpgradeView) room.root.getChildAt(room.root.getChildCount() - 1);
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        UserMessage2 levelUp = (UserMessage2) decoders.get(UserMessage2.class).decode(new ProtoReader(
                new ProtoWire().message(2, new ProtoWire().varint(1, 5L).string(3, "Alice")).varint(4, 35).bytes()));
        messages.push(levelUp);

        // while Alice's notice shows, a level-up without its user comes, then Bob's
        UserMessage2 noUser = (UserMessage2) decoders.get(UserMessage2.class).decode(new ProtoReader(new ProtoWire().varint(4, 20).bytes()));
        messages.push(noUser);
        UserMessage2 next = (UserMessage2) decoders.get(UserMessage2.class).decode(new ProtoReader(
                new ProtoWire().message(2, new ProtoWire().varint(1, 6L).string(3, "Bob")).varint(4, 41).bytes()));
        messages.push(next);

        room.layout();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The userless message is never shown. The notice moves straight on to the message queued
        // after it.
        assertFalse(noUser.displaying);
        assertSame(next, notice.message);
        assertEquals("Bob", ((TextView) notice.findViewById(R.id.honor_upgrade_name)).getText().toString());
    }
}
