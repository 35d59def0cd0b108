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
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HonorUpgradeNotifyWidgetTest {
    /** The room's message queue as the widgets' data center holds it: listeners by message kind. */
    static final class RoomMessages implements IMessageManager {
        final Map<Integer, List<OnMessageListener>> listeners = new HashMap<>();

        void push(IMessage message) {
            for (OnMessageListener listener : new ArrayList<>(listeners.getOrDefault(message.getIntType(), new ArrayList<>()))) {
                listener.onMessage(message);
            }
        }

        @Override public void addMessageListener(int intType, OnMessageListener listener) {
            listeners.computeIfAbsent(intType, k -> new ArrayList<>()).add(listener);
        }
        @Override public void removeMessageListener(OnMessageListener listener) {
            for (List<OnMessageListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
        @Override public void removeMessageListener(int intType, OnMessageListener listener) {
            listeners.getOrDefault(intType, new ArrayList<>()).remove(listener);
        }
        @Override public void insertMessage(IMessage message) { push(message); }
        @Override public void insertMessage(IMessage message, boolean immediately) { push(message); }
        @Override public void startMessage() { }
        @Override public void stopMessage(boolean clearQueue) { }
        @Override public void release() { listeners.clear(); }
    }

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
        RoomMessages messages = new RoomMessages();
        room.dataCenter.put("data_message_manager", messages);
        HonorUpgradeNotifyWidget widget = new HonorUpgradeNotifyWidget();
        room.widgetManager.load(GiftRoomFixtures.CONTAINER_ID, widget);
        HonorUpgradeView notice = (HonorUpgradeView) room.root.getChildAt(room.root.getChildCount() - 1);
        assertEquals(View.INVISIBLE, notice.getVisibility());

        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        byte[] wire = new ProtoWire().message(2, new ProtoWire().varint(1, 5L).string(3, "Alice")).varint(4, 35).bytes();
        UserMessage2 levelUp = (UserMessage2) decoders.get(UserMessage2.class).decode(new ProtoReader(wire));
        messages.push(levelUp);
        assertEquals(true, levelUp.displaying);
        assertEquals("Alice", ((TextView) notice.findViewById(R.id.honor_upgrade_name)).getText().toString());
        assertEquals("reached level 35", ((TextView) notice.findViewById(R.id.honor_upgrade_level)).getText().toString());

        // a second level-up waits while the first shows, and follows once its animation ends
        UserMessage2 next = (UserMessage2) decoders.get(UserMessage2.class).decode(new ProtoReader(
                new ProtoWire().message(2, new ProtoWire().varint(1, 6L).string(3, "Bob")).varint(4, 41).bytes()));
        messages.push(next);
        assertFalse(next.displaying);
        assertEquals("Alice", ((TextView) notice.findViewById(R.id.honor_upgrade_name)).getText().toString());

        room.layout();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(levelUp.displaying);
        assertSame(next, notice.message);
        assertEquals("Bob", ((TextView) notice.findViewById(R.id.honor_upgrade_name)).getText().toString());
        assertEquals(View.INVISIBLE, notice.getVisibility());
    }
}
