/*
 * Checks the room chat list in two ways. Most tests use a TextMessageWidget loaded over a
 * DataCenter with a bare Room and a MessageManager. Two tests instead open a full LiveRoomFragment
 * and decode chat and gift messages from hand-built protobuf bytes. Before each test the host
 * resources and the emoji service are registered, the widget is loaded and the manager is started.
 * Messages go in through insertMessage and reach the list only after the main looper is idled.
 * After each test the rooms are closed and both services are set back to null.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.emoji.EmojiServiceImpl;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.HostResourceProvider;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.MessageManager;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RobolectricTestRunner;

/** The room's chat list shows the messages with rows (chats, gifts...) that the room's message manager hands on. */
@RunWith(RobolectricTestRunner.class)
public class TextMessageWidgetTest {
    /**
     * The manager the widget reads from "data_message_manager". JUnit makes one instance per test,
     * so each test gets a new one.
     */
    private final MessageManager messages = new MessageManager(7001);
    private TextMessageWidget widget;
    /**
     * Kept so that a test can reach its WidgetManager and unload the widget.
     */
    private WidgetHost host;

    @After
    public void noServices() {
        com.bytedance.android.livesdk.LiveRoomFragmentTest.closeRooms();
        ServiceManager.registerService(EmojiService.class, null);
        ServiceManager.registerService(HostResourceProvider.class, null);
    }

    @Before
    public void loadTheWidget() {
        // the room's emoji service, which the rows' texts go through, over a host with no emojis
        ServiceManager.registerService(HostResourceProvider.class, new HostResourceProvider() {
            // Answers null for every name, so no emoji drawable is ever found.
            @Override
            public Drawable getDrawable(String name) {
                return null;
            }

            @Override
            public List<CardItem> getItems() {
                return new ArrayList<>();
            }
        });
        ServiceManager.registerService(EmojiService.class, new EmojiServiceImpl());
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", new Room());
        dataCenter.put("data_message_manager", messages);
        host = new WidgetHost(dataCenter);
        widget = host.load(TextMessageWidget.class);
        // Started only after the widget has loaded, so the widget is in place when the manager
        // begins handing messages on.
        messages.startMessage();
    }

    /**
     * Builds a ChatTextMessage by encoding fields with ProtoWire and decoding them with the
     * adapter registered for ChatTextMessage. Field 1 is a nested header. Field 2 is a nested user
     * with the id in its field 1 and the nick name in its field 3. Field 4 is the text.
     */
    private static IMessage chat(long userId, String nickName, String content) throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        // A fresh adapter map is filled on every call, and adapters are looked up by message
        // class.
        new ProtoAdapterRegistry().registerAdapters(decoders);
        ProtoWire wire = new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastChatMessage").varint(2, 6001).varint(3, 502))
                .message(2, new ProtoWire().varint(1, userId).string(3, nickName))
                .string(4, content);
        // The decoded object is cast to IMessage so that it can be handed to insertMessage.
        return (IMessage) decoders.get(ChatTextMessage.class).decode(new ProtoReader(wire.bytes()));
    }

    /**
     * Inserts a message and then idles the main looper; the tests check the widget only after that
     * idle.
     */
    private void insert(IMessage message) {
        messages.insertMessage(message);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aDecodedChatMessageHandedToTheRoomIsShownInTheRoomsChatList() throws Exception {
        // Opens a full room screen for room 7002 and uses its own message manager, not the
        // messages field set up in loadTheWidget.
        LiveRoomFragment roomScreen = com.bytedance.android.livesdk.LiveRoomFragmentTest.open(
                com.bytedance.android.livesdk.LiveRoomFragmentTest.room(7002, "chat", "anchor", 1));

        roomScreen.messageManager.insertMessage(chat(3, "viewer", "hello"));
        roomScreen.messageManager.insertMessage(chat(4, "other", "hi"));
        // A single idle after both inserts delivers the two messages together.
        ShadowLooper.idleMainLooper();

        RecyclerView list = roomScreen.getView().findViewById(R.id.message_list_view);
        // Measures and lays out the list at 480 by 800 px so that the RecyclerView creates child
        // views for its rows and getChildCount counts them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // Each row joins the nick name and the content with a full-width colon.
        assertEquals("viewer：hello", ((TextView) list.getChildAt(0).findViewById(R.id.ttlive_text_message)).getText().toString());
        assertEquals("other：hi", ((TextView) list.getChildAt(1).findViewById(R.id.ttlive_text_message)).getText().toString());
    }

    @Test
    public void aDecodedGiftMessageHandedToTheRoomShowsItsRowInTheRoomsChatList() throws Exception {
        // the host's chat-list service (the rows' colours), as the host registers it at its start
        ((com.bytedance.android.livesdk.services.ServiceLocator) com.bytedance.android.livesdk.services.AppDependenciesImpl.getInstance()
                .getServiceLookup()).register(com.bytedance.android.livesdkapi.depend.live.CommonService.class,
                new com.bytedance.android.livesdk.services.CommonServiceImpl.Provider());
        // The room is opened only after CommonService has been registered above.
        LiveRoomFragment roomScreen = com.bytedance.android.livesdk.LiveRoomFragmentTest.open(
                com.bytedance.android.livesdk.LiveRoomFragmentTest.room(7003, "gifts", "anchor", 1));
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // the server's gift message: its header, gift 9 sent 3 times by Alice, and its text
        ProtoWire wire = new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastGiftMessage").varint(2, 7003).varint(3, 503))
                .varint(2, 9).varint(3, 3)
                .message(7, new ProtoWire().varint(1, 5).string(3, "Alice"))
                .string(16, "Alice: sent Rose x3");

        // The decoded GiftMessage3 goes to the room's own message manager.
        roomScreen.messageManager.insertMessage((IMessage) decoders.get(GiftMessage3.class).decode(new ProtoReader(wire.bytes())));
        ShadowLooper.idleMainLooper();

        RecyclerView list = roomScreen.getView().findViewById(R.id.message_list_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        // Field 16, "Alice: sent Rose x3", shows as "Alice  sent Rose x3": the colon after the
        // name is shown as a space.
        assertEquals("Alice  sent Rose x3", ((TextView) list.getChildAt(0).findViewById(R.id.ttlive_text_message)).getText().toString());
    }

    @Test
    public void whileTheViewerReadsOlderMessagesNewOnesAreCountedUntilTheTipIsTapped() throws Exception {
        insert(chat(3, "viewer", "hello"));
        // FOCUS is set after the first message, so only the two later messages count as new.
        widget.setListState(TextMessageWidget.MessageListState.FOCUS);
        insert(chat(4, "other", "hi"));
        insert(chat(5, "third", "hey"));

        assertEquals(View.VISIBLE, widget.unreadTip.getVisibility());
        // Two inserts while in FOCUS give the tip the text "2 new messages".
        assertEquals("2 new messages", widget.unreadTip.getText().toString());

        // Tapping the tip puts the list back to NORMAL and hides the tip.
        widget.unreadTip.performClick();
        assertEquals(TextMessageWidget.MessageListState.NORMAL, widget.listState);
        assertEquals(View.GONE, widget.unreadTip.getVisibility());

    }

    @Test
    public void anUnloadedWidgetTakesNoMoreMessages() throws Exception {
        insert(chat(3, "viewer", "hello"));
        // Unloads the widget through the WidgetManager kept in host.
        host.widgets.unload(widget);
        insert(chat(6, "late", "bye"));

        // Zero items means that even the message inserted before unloading is gone from the
        // adapter, and the later one never arrived.
        assertEquals(0, widget.messageAdapter.getItemCount());
    }
}
