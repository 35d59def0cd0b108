/*
 * Builds a GiftComposeMessage directly as a Java object, with no wire decoding, and turns it into
 * a chat item with TextMessageUtils. The test checks the bound text and RoomMessageFilter's
 * decision for a room. The user is signed in as 7, and the host context and common service
 * provider are registered before each test; the host context is cleared and the user signed out
 * afterwards.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.bind;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.chatroom.textmessage.filter.RoomMessageFilter;
import com.bytedance.android.livesdk.message.model.GiftComposeMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.CommonServiceImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdkapi.depend.live.CommonService;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.message.CommonMessageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A composed gift's chat line shows its sender and text; the room filter hides other rooms' lines. */
@RunWith(RobolectricTestRunner.class)
public class GiftComposeTextTest {

    @Before
    public void host() {
        signedIn(7);
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(CommonService.class, new CommonServiceImpl.Provider());
    }

    @After
    public void noHost() {
        ServiceManager.registerService(IHostContext.class, null);
        TextMessageFixtures.signedOut();
    }

    /**
     * Only the room id varies between calls. The sender is always user 3, Ann, and the text is
     * always "sent a Rose".
     */
    private static GiftComposeMessage gift(long roomId) {
        GiftComposeMessage message = new GiftComposeMessage();
        message.baseMessage = new CommonMessageData();
        message.baseMessage.roomId = roomId;
        message.baseMessage.text = "sent a Rose";
        message.user = new User();
        message.user.setId(3);
        message.user.setNickName("Ann");
        return message;
    }

    @Test
    public void aComposedGiftShowsItsSenderAndTextAndOnlyInItsRoom() {
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(gift(5), MessageScene.AUDIENCE_COMMENT_SECTION);
        Room room = new Room();
        room.id = 5;
        // The filter is built for room 5, the same room id as the first gift.
        RoomMessageFilter filter = new RoomMessageFilter(room);

        assertTrue(item instanceof GiftMessageText);
        // The sender's nick name and the message text are joined by one space.
        assertEquals("Ann sent a Rose", bind(item).getText().toString());
        // shouldFilter returns false for an item from the filter's own room, so the item is kept.
        assertFalse(filter.shouldFilter(item));
        // A gift from room 6 gives true, so that line is hidden.
        assertTrue(filter.shouldFilter(TextMessageUtils.createTextMessage(gift(6), MessageScene.AUDIENCE_COMMENT_SECTION)));
    }
}
