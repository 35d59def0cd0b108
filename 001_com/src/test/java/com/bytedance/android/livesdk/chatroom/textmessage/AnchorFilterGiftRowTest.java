/*
 * Builds a gift room and syncs its gift list through GiftManager. It then decodes a gift message
 * from wire bytes and checks the row that TextMessageUtils makes for the anchor's filter scene.
 * The row names the gift from the synced list, so the sync and the idle step come before the item
 * is built.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.bind;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.decode;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.header;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.user;
import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.gift.GiftSyncListener;
import com.bytedance.android.live.misc.LiveService$$livegiftimpl;
import com.bytedance.android.livesdk.gift.GiftRoomFixtures;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.CommonServiceImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdkapi.depend.live.CommonService;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the anchor's filtered messages a gift's row names its sender, the gift (from the room's gift list) and the count. */
@RunWith(RobolectricTestRunner.class)
public class AnchorFilterGiftRowTest {
    /**
     * Created inside the test and released by tearDown.
     */
    private GiftRoomFixtures room;

    @After
    public void tearDown() {
        room.tearDown();
    }

    @Test
    public void aGiftRowReadsSenderGiftAndCount() throws Exception {
        room = new GiftRoomFixtures();
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(CommonService.class, new CommonServiceImpl.Provider());
        // the SDK's start registers the gift service; the room's gift list comes from the server
        LiveService$$livegiftimpl.registerService();
        // Requests the gift list for the fixture room with the secure id shown. The listener does
        // nothing, so the test relies on the idle step below rather than on a callback.
        GiftManager.inst().syncGiftList(new GiftSyncListener() { }, room.room.getId(), 1, true, "anchor-sec-42");
        // Runs the sync's queued work, so the gift list is in place before the message becomes a
        // row.
        GiftRoomFixtures.idle();

        // Field 1 carries the header with message id 911, and field 7 the sender, user 3 named
        // Ann. The value 3 on field 3 is what the row shows as x3.
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(decode(GiftMessage3.class, new ProtoWire()
                .message(1, header(911, null))
                .varint(2, 1)
                .varint(3, 3)
                .message(7, user(3, "Ann"))), MessageScene.ANCHOR_MESSAGE_FILTER);

        assertEquals("Ann Rose . x3", bind(item).getText().toString());
    }
}
