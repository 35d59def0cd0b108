/*
 * Opens a room with the badge-v2 setting on, inserts one chat message decoded from ProtoWire
 * bytes, and waits for its line in the chat list to get a layout. The line's layout is made off
 * the main thread. The test keeps idling the main looper and laying the list out again until the
 * row's TextMessagePreLayoutView has a layout, then checks the text and that a click posts a
 * UserProfileEvent for the author. The @After method closes the rooms, clears the setting and the
 * pre-layout cache and listeners, and registers null for the emoji and resource services.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.emoji.EmojiServiceImpl;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.HostResourceProvider;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.textmessage.widget.TextMessagePreLayoutView;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.android.ugc.live.async_pre_layout_view.AsyncPreLayoutCache;
import com.ss.ugc.live.sdk.message.data.IMessage;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** With the laid-out-ahead badges on, the room's chat list lays each line out ahead and shows it in a V3 row. */
@RunWith(RobolectricTestRunner.class)
public class TextMessageViewHolderV3Test {
    @After
    public void noServices() {
        LiveRoomFragmentTest.closeRooms();
        LiveSettingKeys.LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE.setValue(null);
        // The pre-layout cache and its listener map are static, so layouts and listeners from this
        // test would otherwise reach later tests.
        AsyncPreLayoutCache.INSTANCE.clearCache();
        AsyncPreLayoutCache.listenerMap.clear();
        ServiceManager.registerService(EmojiService.class, null);
        ServiceManager.registerService(HostResourceProvider.class, null);
    }

    private static IMessage chat(long userId, String nickName, String content) throws Exception {
        // A fresh decoder map is filled on each call.
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // The header has message id 502; the user has the given id and nickname and a nested field
        // 32 holding 0; field 4 is the chat content.
        ProtoWire wire = new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastChatMessage").varint(2, 6001).varint(3, 502))
                .message(2, new ProtoWire().varint(1, userId).string(3, nickName).message(32, new ProtoWire().varint(1, 0)))
                .string(4, content);
        return (IMessage) decoders.get(ChatTextMessage.class).decode(new ProtoReader(wire.bytes()));
    }

    private static void layOut(RecyclerView list) {
        // The fixed 480×800 measure and layout is repeated on each wait round below, so that the
        // rebound row is laid out again.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void aChatMessageIsLaidOutAheadThenShownAndOpensItsAuthorsProfile() throws Exception {
        // The resource provider returns no drawables and an empty item list.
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
        LiveRoomFragment roomScreen = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7003, "chat", "anchor", 1));
        // The setting is switched on after the room opens but before the message is inserted.
        LiveSettingKeys.LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE.setValue(true);

        roomScreen.messageManager.insertMessage(chat(3, "viewer", "hello"));
        ShadowLooper.idleMainLooper();
        RecyclerView list = roomScreen.getView().findViewById(R.id.message_list_view);
        layOut(list);
        TextMessagePreLayoutView line = list.getChildAt(0).findViewById(R.id.open_fans_message_text);
        // the line's layouts are made on the layout worker, then the row is bound again
        for (int i = 0; i < 200 && line.getLayout() == null; i++) {
            // Each round sleeps 10 ms so the layout worker can run; with at most 200 rounds the
            // wait ends after about two seconds. If no layout has come by then, getLayout() is
            // null when it is checked below.
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            layOut(list);
            // The view is looked up again, because the row is bound again once its layouts are
            // ready.
            line = list.getChildAt(0).findViewById(R.id.open_fans_message_text);
        }
        // The name, a full-width colon and the content are laid out as one text.
        assertEquals("viewer：hello", line.getLayout().getText().toString());

        TestObserver<UserProfileEvent> profiles = EventBus.getInstance().register(UserProfileEvent.class).test();
        line.performClick();
        profiles.assertValueCount(1);
        // The profile event's user is the message author, id 3.
        assertEquals(3, profiles.values().get(0).user.getId());
    }
}
