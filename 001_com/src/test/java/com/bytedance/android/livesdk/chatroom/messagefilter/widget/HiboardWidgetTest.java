/*
 * Opens live rooms through the shared room test helpers with the broadcast service started, then
 * checks the chat panel's filter guide and its gift list. Comments are encoded field by field with
 * a small wire writer and decoded with the SDK's own adapter registry. They are then pushed
 * through the room's message manager, so they take the same path as messages from the server.
 * After each test the broadcast service and the filter config are cleared, and the room helper's
 * service teardown runs.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.broadcast.LiveService;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.emoji.EmojiServiceImpl;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.livehostapi.business.HostResourceProvider;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.event.GiftEndEvent;
import com.bytedance.android.livesdk.chatroom.ui.PortraitInteractionFragment;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HiboardWidgetTest {

    @After
    public void noBroadcastSide() {
        // Clears the broadcast service and the filter config that the room loaded, then runs the
        // shared room teardown.
        ServiceManager.registerService(IBroadcastService.class, null);
        MessageFilterManager.getInstance().setConfig(null);
        new LiveRoomFragmentTest().noServices();
    }

    /** A comment in room 7020 as the server sends it, decoded by the SDK's decoder. */
    private static IMessage chat(long messageId) throws Exception {
        // Fills a class-to-adapter map from the registry, then decodes with the adapter registered
        // for the chat message class.
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // Outer field 1 is the header, carrying the method name, room 7020 and the message id.
        // Field 2 holds the sender, with a varint 3 and the name viewer. Field 4 is the comment
        // text.
        return (IMessage) decoders.get(ChatTextMessage.class).decode(new ProtoReader(new ProtoWire()
                .message(1, new ProtoWire().string(1, "WebcastChatMessage").varint(2, 7020).varint(3, messageId))
                .message(2, new ProtoWire().varint(1, 3).string(3, "viewer"))
                .string(4, "hello").bytes()));
    }

    @Test
    public void fifthFilteredMessageShowsTheGuideToThePanelOnce() throws Exception {
        // the broadcast module as its start registers it: the panel loads its filter entry
        LiveService.getInstance().init();
        // the comments' emojis come from the host
        ServiceManager.registerService(HostResourceProvider.class, new HostResourceProvider() {
            public android.graphics.drawable.Drawable getDrawable(String name) {
                return null;
            }

            public java.util.List<CardItem> getItems() {
                return new java.util.ArrayList<>();
            }
        });
        ServiceManager.registerService(EmojiService.class, new EmojiServiceImpl());
        // Turns the filter-guide property on. It is expected to be off again once the guide has
        // shown, so this allows one showing.
        LivePluginProperties.ENABLE_BROADCAST_MSG_FILTER_GUIDE.setValue(true);
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7020, "Filter", "anchor", 5));
        // the panel's filter entry loads the room's filter; the anchor keeps out comments of users
        // below level 3: these count for nothing
        for (int i = 0; i < 100 && MessageFilterManager.getInstance().getConfig() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        MessageFilterManager.getInstance().getConfig().getChatFilterSetting().setUserLevel(3);
        PortraitInteractionFragment layer = (PortraitInteractionFragment) fragment.interactionFragment;
        for (int i = 0; i < 5; i++) {
            fragment.messageManager.insertMessage(chat(900 + i));
        }
        ShadowLooper.idleMainLooper();
        // Five comments that the filter kept out show no guide.
        assertNull(layer.filterGuideView);

        // with no filter on, the fifth comment the panel takes shows the guide over the layer
        MessageFilterManager.getInstance().setConfig(null);
        // Ids 910 to 913 differ from 900 to 904 above. Four comments are not yet enough to show
        // the guide.
        for (int i = 0; i < 4; i++) {
            fragment.messageManager.insertMessage(chat(910 + i));
        }
        ShadowLooper.idleMainLooper();
        assertNull(layer.filterGuideView);
        fragment.messageManager.insertMessage(chat(914));
        ShadowLooper.idleMainLooper();
        // The guide is added to the layer's root view with its text, and the property is switched
        // off, so the guide shows only this once.
        assertSame(layer.rootView, layer.filterGuideView.getParent());
        assertEquals("Filtered messages are here", layer.filterGuideView.getDestText().toString());
        assertFalse(LivePluginProperties.ENABLE_BROADCAST_MSG_FILTER_GUIDE.getValue());

        // a tap on the guide takes it away
        layer.filterGuideView.performClick();
        // Two hundred milliseconds of main-looper time let the dismissal finish before the test
        // checks that the guide is detached.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNull(layer.filterGuideView.getParent());
    }

    @Test
    public void aGiftsComboEndFillsThePanelsGiftList() {
        LiveService.getInstance().init();
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7021, "Gifts", "anchor", 5));
        // Idles so the panel's gift list has loaded and shows its empty hint before any gift
        // arrives.
        ShadowLooper.idleMainLooper();
        android.view.View empty = fragment.interactionFragment.getView().findViewById(R.id.hiboard_container).findViewById(R.id.empty_tv);
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());

        // the gift popup tells the room a combo ended: the panel's gift list takes it and its empty hint goes
        User sender = new User();
        sender.setNickName("fan");
        GiftEndEvent end = new GiftEndEvent(sender, "sent a rose", 1);
        // the header of the gift message whose combo ended
        end.baseMessage = new com.bytedance.android.livesdkapi.message.CommonMessageData();
        // Sets the header to room 7021, the room opened above, with message id 920.
        end.baseMessage.roomId = 7021;
        end.baseMessage.messageId = 920;
        fragment.interactionFragment.dataCenter.put("data_normal_gift_end_event", end);
        // One second of main-looper time lets the list take the ended combo and hide its empty
        // hint.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(android.view.View.GONE, empty.getVisibility());
    }
}
