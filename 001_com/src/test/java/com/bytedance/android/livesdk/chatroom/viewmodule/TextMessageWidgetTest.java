package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.emoji.EmojiServiceImpl;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.HostResourceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.ss.ugc.live.sdk.message.data.IMessage;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's chat list shows the chat messages that the room's message manager hands on. */
@RunWith(RobolectricTestRunner.class)
public class TextMessageWidgetTest {
    /** The room's message manager as the message SDK runs it: listeners by message type. */
    static final class RoomMessages implements IMessageManager {
        final Map<Integer, List<OnMessageListener>> listeners = new HashMap<>();

        @Override
        public void addMessageListener(int intType, OnMessageListener listener) {
            listeners.computeIfAbsent(intType, type -> new ArrayList<>()).add(listener);
        }

        @Override
        public void removeMessageListener(OnMessageListener listener) {
            for (List<OnMessageListener> each : listeners.values()) each.remove(listener);
        }

        @Override
        public void removeMessageListener(int intType, OnMessageListener listener) {
            listeners.getOrDefault(intType, new ArrayList<>()).remove(listener);
        }

        @Override
        public void insertMessage(IMessage message) {
            insertMessage(message, true);
        }

        @Override
        public void insertMessage(IMessage message, boolean immediately) {
            for (OnMessageListener listener : new ArrayList<>(listeners.getOrDefault(MessageType.CHAT.getIntType(), new ArrayList<>()))) {
                listener.onMessage(message);
            }
        }

        @Override
        public void startMessage() {
        }

        @Override
        public void stopMessage(boolean clearQueue) {
        }

        @Override
        public void release() {
        }
    }

    private final RoomMessages messages = new RoomMessages();
    private TextMessageWidget widget;
    private WidgetManager widgets;

    @After
    public void noServices() {
        ServiceManager.registerService(EmojiService.class, null);
        ServiceManager.registerService(HostResourceProvider.class, null);
    }

    @Before
    public void loadTheWidget() {
        // the room's emoji service, which the rows' texts go through, over a host with no emojis
        ServiceManager.registerService(HostResourceProvider.class, new HostResourceProvider() {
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
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "room").commitNow();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        DataCenter dataCenter = new DataCenter();
        dataCenter.put("data_room", new Room());
        dataCenter.put("data_message_manager", messages);
        widgets = WidgetManager.of(fragment, root).setDataCenter(dataCenter);
        widget = widgets.load(root, TextMessageWidget.class);
    }

    private static IMessage chat(long userId, String nickName, String content) throws Exception {
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        ProtoWire wire = new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastChatMessage").varint(2, 6001).varint(3, 502))
                .message(2, new ProtoWire().varint(1, userId).string(3, nickName))
                .string(4, content);
        return (IMessage) decoders.get(ChatTextMessage.class).decode(new ProtoReader(wire.bytes()));
    }

    private TextView row(int index) {
        widget.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        widget.recyclerView.layout(0, 0, 480, 800);
        return widget.recyclerView.getChildAt(index).findViewById(R.id.ttlive_text_message);
    }

    @Test
    public void aDecodedChatMessageIsShownInTheList() throws Exception {
        messages.insertMessage(chat(3, "viewer", "hello"));
        messages.insertMessage(chat(4, "other", "hi"));

        assertEquals(2, widget.messageAdapter.getItemCount());
        assertEquals("viewer：hello", row(0).getText().toString());
        assertEquals("other：hi", row(1).getText().toString());
    }

    @Test
    public void whileTheViewerReadsOlderMessagesNewOnesAreCountedUntilTheTipIsTapped() throws Exception {
        messages.insertMessage(chat(3, "viewer", "hello"));
        widget.setListState(TextMessageWidget.MessageListState.FOCUS);
        messages.insertMessage(chat(4, "other", "hi"));
        messages.insertMessage(chat(5, "third", "hey"));

        assertEquals(View.VISIBLE, widget.unreadTip.getVisibility());
        assertEquals("2 new messages", widget.unreadTip.getText().toString());

        widget.unreadTip.performClick();
        assertEquals(TextMessageWidget.MessageListState.NORMAL, widget.listState);
        assertEquals(View.GONE, widget.unreadTip.getVisibility());

    }

    @Test
    public void anUnloadedWidgetTakesNoMoreMessages() throws Exception {
        messages.insertMessage(chat(3, "viewer", "hello"));
        widgets.unload(widget);
        messages.insertMessage(chat(6, "late", "bye"));

        assertEquals(0, widget.messageAdapter.getItemCount());
    }
}
