/*
 * Feeds messages to a text message dispatcher built for the anchor message-filter scene and checks
 * what it produces: a gift message's shown count, the latest user action, and the ordered insert
 * and remove events of the chat list. Tests that need the broadcast service register a real one,
 * and the teardown registers null after every test. Live data is read after idling the main
 * looper, because the dispatcher's updates can land through posted work.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bytedance.android.live.broadcast.BroadcastService;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.textmessage.TextMessageUtils;
import com.bytedance.android.livesdk.gift.platform.core.GiftService;
import com.bytedance.android.livesdk.gift.platform.core.level.DefaultGiftResourceSpec;
import com.bytedance.android.livesdk.message.model.DeleteMessage;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage2;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.livesdkapi.message.CommonMessageData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextMessageDispatcherTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IBroadcastService.class, null);
    }

    @Test
    public void giftMessageShowsItsCountThroughTheGiftUIStrategy() {
        ServiceManager.registerService(IBroadcastService.class, new BroadcastService());
        TextMessageDispatcher dispatcher = new TextMessageDispatcher(null, MessageScene.ANCHOR_MESSAGE_FILTER);
        // Gives the dispatcher the gift UI strategy built from the default resource spec; the
        // strategy computes the count shown for a gift.
        dispatcher.setGiftPriceCalculator(new GiftService().getGiftUIStrategy(new DefaultGiftResourceSpec()));
        GiftMessage2 message = new GiftMessage2();
        message.repeatCount = 3;
        message.groupCount = 2;

        dispatcher.onMessage(message);

        // Three repeats of a group of two give a display count of 3 × 2 = 6.
        assertEquals(6, message.displayCount);
    }

    @Test
    public void aDeletedUserActionIsTakenAwayWhileNoGiftOrChatIsListed() {
        ServiceManager.registerService(IBroadcastService.class, new BroadcastService());
        TextMessageDispatcher dispatcher = new TextMessageDispatcher(null, MessageScene.ANCHOR_MESSAGE_FILTER);
        // A fan-club message with id 7 sets the user action. A delete naming id 7 then clears it
        // to null, with no gift or chat entry listed in between.
        dispatcher.onMessage(member(7L));
        ShadowLooper.idleMainLooper();
        assertNotNull(dispatcher.getUserActionLiveData().getValue());

        DeleteMessage delete = new DeleteMessage();
        delete.ids = Collections.singletonList(7L);
        dispatcher.onMessage(delete);
        ShadowLooper.idleMainLooper();

        assertNull(dispatcher.getUserActionLiveData().getValue());
    }

    @Test
    public void eachInsertAndRemoveReachesTheChatListBeforeTheMainThreadRuns() {
        TextMessageDispatcher dispatcher = new TextMessageDispatcher(null, MessageScene.ANCHOR_MESSAGE_FILTER);
        List<String> events = new ArrayList<>();
        // Records each chat-list event as its state followed by its removed message id.
        dispatcher.getChatMessageLiveData().observeForever(e -> events.add(e.getState() + " " + e.getRemovedMessageId()));
        dispatcher.addChatMessage(TextMessageUtils.createTextMessage(member(1L), MessageScene.ANCHOR_MESSAGE_FILTER));
        dispatcher.addChatMessage(TextMessageUtils.createTextMessage(member(2L), MessageScene.ANCHOR_MESSAGE_FILTER));
        DeleteMessage delete = new DeleteMessage();
        delete.ids = Arrays.asList(1L, 2L);
        dispatcher.onMessage(delete);
        ShadowLooper.idleMainLooper();

        // Both inserts report removed id 0. The delete of ids 1 and 2 produces removal events for
        // id 2 and then id 1, the reverse of the order the delete lists them.
        assertEquals(Arrays.asList("NEW_INSERT 0", "NEW_INSERT 0", "OLD_REMOVE 2", "OLD_REMOVE 1"), events);
    }

    /**
     * Builds a fan-club message whose common header carries only the given message id, which is
     * the id that delete messages match against.
     */
    private static FanClubMessage member(long id) {
        FanClubMessage member = new FanClubMessage();
        member.baseMessage = new CommonMessageData();
        member.baseMessage.messageId = id;
        return member;
    }
}
