/*
 * Robolectric tests of GiftTrayWidget that follow decoded gift messages through the tray's rows,
 * its main row, the process-wide MessageManager and GiftMessageQueue under fake main-looper time.
 * setUp makes RxJava computation work run on the calling thread and empties MessageManager's
 * listeners before the widget loads, so state left by other tests does not leak in. The tests push
 * messages, advance fake time with idle, and then check each row's text, whether it is idle, and
 * the manager's paused and pending flags. tearDown releases the tray view before the room is torn
 * down.
 */
package com.bytedance.android.livesdk.gift.platform.business.tray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.gift.platform.business.normal.view.GiftTray;
import com.bytedance.android.livesdk.message.MessageManager;
import com.bytedance.android.livesdk.message.model.ClearTrayMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
public class GiftTrayWidgetTest {
    private GiftRoomFixtures room;
    private GiftRoomFixtures.RoomMessages messages;
    private GiftTrayWidget widget;
    /**
     * Filled by ProtoAdapterRegistry in setUp; decode takes the GiftMessage3 adapter from it.
     */
    private final Map<Class, ProtoAdapter> decoders = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
        // Work scheduled on RxJava's computation scheduler then runs at once on the calling thread
        // instead of on a background pool.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // the tray's message manager is process-wide: rooms of earlier tests leave their trays in it
        MessageManager.getInstance().clearListeners();
        messages = new GiftRoomFixtures.RoomMessages();
        room.dataCenter.put("data_message_manager", messages);
        widget = new GiftTrayWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        room.layout();
    }

    @After
    public void tearDown() {
        // Releases the tray view while the room still exists; setUp still clears MessageManager's
        // listeners, since trays of other rooms stay registered in that process-wide manager.
        widget.getTrayView().release();
        room.tearDown();
    }

    /** A gift message as the room decodes it: sender, gift (id 9, "Rose"), combo count and group. */
    private GiftMessage3 decode(long senderId, String sender, int combo, long group) throws Exception {
        // The combo count goes into field 4 and the group into field 13; all other fields, the
        // gift in field 15 included, are the same on every call.
        byte[] wire = new ProtoWire().varint(2, 9L).varint(3, 1L).varint(4, combo)
                .message(7, new ProtoWire().varint(1, senderId).string(3, sender))
                .varint(11, 1000L).varint(13, group)
                .message(15, new ProtoWire().varint(3, 9L).string(6, "Rose")).bytes();
        return (GiftMessage3) decoders.get(GiftMessage3.class).decode(new ProtoReader(wire));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's fake clock by millis and runs each task due in that span, so
     * idle(10_000) takes no real time.
     */
    private void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aDecodedGiftMessageShowsItsRowAndCombosJoinIt() throws Exception {
        GiftTrayAnimationView tray = widget.getTrayView();
        messages.push(decode(5L, "Alice", 1, 31L));
        idle(100);
        // The first row takes the first gift after 100 ms of fake time.
        GiftTray row = tray.getTrays().get(0);
        assertFalse(row.isIdle());
        assertSame(tray, row.getView().getParent());
        assertEquals(View.VISIBLE, row.getView().getVisibility());
        assertEquals("Alice", text(row.getView(), R.id.gift_sender_name));
        assertEquals("Rose", text(row.getView(), R.id.gift_description));
        // The count view R.id.bbb shows the message's combo count, here 1.
        assertEquals("1", text(row.getView(), R.id.bbb));

        // the same combo (same sender and group) counts on in its row; another sender's gift takes the
        // main row, which holds the tray's message manager until it is free
        messages.push(decode(5L, "Alice", 3, 31L));
        messages.push(decode(6L, "Bob", 1, 44L));
        // Checked without idling: Bob's gift takes the main row while the push itself runs.
        assertEquals("Bob", text(tray.getMainTray().getView(), R.id.gift_sender_name));
        assertTrue(MessageManager.getInstance().isPaused());
        // After 3000 ms Alice's first row shows the later combo count of 3, so the second message
        // joined that row and did not start a new one.
        idle(3000);
        assertEquals("3", text(row.getView(), R.id.bbb));

        // once each gift has stayed its time its row leaves, and the tray is idle again
        idle(10_000);
        // After 10 more seconds the first row and the whole tray are idle again.
        assertTrue(row.isIdle());
        assertTrue(tray.isIdle());
        assertFalse(MessageManager.getInstance().isPaused());
        // GiftMessageQueue.INSTANCE is process-wide; peek returning null shows that every pushed
        // gift was taken from it.
        assertNull(GiftMessageQueue.INSTANCE.peek());
    }

    @Test
    public void theViewersOwnGiftWaitsForTheMainRowAndAClearEmptiesIt() throws Exception {
        GiftTrayAnimationView tray = widget.getTrayView();
        messages.push(decode(5L, "Alice", 1, 31L));
        messages.push(decode(6L, "Bob", 1, 44L));
        // Sender 77, named viewer, is the viewer's own gift here; it must wait for the main row,
        // which Bob's gift is about to hold.
        messages.push(decode(77L, "viewer", 1, 50L));
        idle(100);
        assertEquals("Bob", text(tray.getMainTray().getView(), R.id.gift_sender_name));
        // Bob holds the main row, so MessageManager reports the viewer's gift as pending.
        assertTrue(MessageManager.getInstance().getHasPending());

        // 5 seconds frees the main row from Bob; the pending viewer gift then takes it and nothing
        // is pending any more.
        idle(5_000);
        assertFalse(tray.getMainTray().isIdle());
        assertEquals("viewer", text(tray.getMainTray().getView(), R.id.gift_sender_name));
        assertFalse(MessageManager.getInstance().getHasPending());

        // dispatch returns true for the ClearTrayMessage, and the main row is idle at once without
        // idling the looper.
        assertTrue(MessageManager.getInstance().dispatch(new ClearTrayMessage()));
        assertTrue(tray.getMainTray().isIdle());
    }

    @Test
    public void hidingTheRoomsContentHidesTheTrayUntilShownAgain() {
        // The widget's content view is what the visibility events show and hide.
        View content = widget.contentView;
        EventBus.getInstance().post(new ContentVisibilityEvent(true));
        // ContentVisibilityEvent(true) hides the content, and after 500 ms of fake time the view
        // is GONE.
        idle(500);
        assertEquals(View.GONE, content.getVisibility());
        EventBus.getInstance().post(new ContentVisibilityEvent(false));
        idle(500);
        assertEquals(View.VISIBLE, content.getVisibility());
        // The alpha is checked too: the view must come back fully opaque, not only VISIBLE.
        assertEquals(1f, content.getAlpha(), 0f);
    }
}
