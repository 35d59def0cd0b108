/*
 * Checks StayTimeTaskWidget loaded into a GiftRoomFixtures room. A CnyRewardMessage, decoded
 * through the registered proto adapters and pushed into the room's message manager, becomes a room
 * notice in the chat listeners, one TaskRewardEvent banner and two ChatroomEvents. After the
 * widget is unloaded, a pushed reward reaches none of these. Bus subscriptions go into a
 * CompositeDisposable that tearDown clears along with the room fixture.
 */
package com.bytedance.android.livesdk.star;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent;
import com.bytedance.android.livesdk.event.TaskRewardEvent;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.CnyRewardMessage;
import com.bytedance.android.livesdk.message.model.RoomNoticeMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StayTimeTaskWidgetTest {
    /**
     * A fresh fixture is built for each test and torn down after it.
     */
    private GiftRoomFixtures room;
    /**
     * Holds the event-bus subscriptions so tearDown can dispose them together.
     */
    private final CompositeDisposable bus = new CompositeDisposable();

    @Before
    public void setUp() throws Exception {
        room = new GiftRoomFixtures();
    }

    @After
    public void tearDown() {
        bus.clear();
        room.tearDown();
    }

    @Test
    public void aDecodedRewardMessageGoesToTheChatTheBannerAndTheRoomUntilTheWidgetUnloads() throws Exception {
        GiftRoomFixtures.RoomMessages messages = new GiftRoomFixtures.RoomMessages();
        // The message manager is placed in the room's data center under this key before the widget
        // loads, so the widget can find it when it loads.
        room.dataCenter.put("data_message_manager", messages);
        List<IMessage> chat = new ArrayList<>();
        // The chat list listens to the ROOM message type, which is how the notice built from the
        // reward arrives.
        messages.addMessageListener(MessageType.ROOM.getIntType(), chat::add);
        List<TaskRewardEvent> banners = new ArrayList<>();
        List<ChatroomEvent> events = new ArrayList<>();
        bus.add(EventBus.getInstance().register(TaskRewardEvent.class).subscribe(banners::add));
        bus.add(EventBus.getInstance().register(ChatroomEvent.class).subscribe(events::add));
        StayTimeTaskWidget widget = new StayTimeTaskWidget();
        room.widgetManager.load(widget);

        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        // Fills the map from message class to its adapter, so the reward is decoded the same way
        // the SDK decodes one.
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // The bytes hold string field 2 and string field 3; the assertions below expect field 2 as
        // the notice text and field 3 as the banner content.
        CnyRewardMessage reward = (CnyRewardMessage) decoders.get(CnyRewardMessage.class).decode(new ProtoReader(
                new ProtoWire().string(2, "You won 88 lucky coins").string(3, "88").bytes()));
        // The push delivers synchronously, since the assertions follow with no looper idle.
        messages.push(reward);

        assertEquals(1, chat.size());
        RoomNoticeMessage notice = (RoomNoticeMessage) chat.get(0);
        // The notice is stamped with the fixture room's id.
        assertEquals(room.room.getId(), notice.baseMessage.roomId);
        assertEquals("You won 88 lucky coins", ((com.bytedance.android.livesdkapi.message.DisplayText) notice.baseMessage.displayText).content);
        assertEquals(1, banners.size());
        assertEquals("cny_task_reward", banners.get(0).name);
        assertEquals("88", banners.get(0).data.getString("banner_content"));
        // Two ChatroomEvents are posted, and the second has type 2.
        assertEquals(2, events.size());
        assertEquals(2, events.get(1).type);

        // once unloaded, a reward message reaches it no more
        room.widgetManager.unload(widget);
        // Pushing the same reward after unload changes neither count, so unloading removed the
        // widget's listener.
        messages.push(reward);
        assertEquals(1, chat.size());
        assertEquals(1, banners.size());
    }
}
