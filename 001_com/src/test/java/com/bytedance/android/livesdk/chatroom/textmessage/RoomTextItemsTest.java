/*
 * Decodes gift, anchor-status and room-card messages from ProtoWire bytes, plus one
 * InteractMessage built in code, into chat-list items through TextMessageUtils, and checks each
 * item's bound text. One test sets a bubble style in SettingsCache and reads the colour span from
 * buildText without binding. Setup signs in user 7 and registers the host context and the common
 * service; teardown clears the host context and signs out.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.bind;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.decode;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.header;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.signedIn;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.CommonServiceImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdkapi.depend.live.CommonService;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Decoded gift, notice and room-card messages become chat-list items that show their text. */
@RunWith(RobolectricTestRunner.class)
public class RoomTextItemsTest {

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

    @Test
    public void aGiftShowsItsSenderAndWhatWasSentWithoutTheNamePrefix() throws Exception {
        // The sender Ann is on field 7, and the prefixed text "Ann: sent a Rose" is on field 16.
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(decode(GiftMessage3.class, new ProtoWire()
                .message(1, header(901, null))
                .varint(2, 5)
                .message(7, user(3, "Ann"))
                .string(16, "Ann: sent a Rose")), MessageScene.AUDIENCE_COMMENT_SECTION);

        assertTrue(item instanceof GiftPieceMessageHolder);
        // The "Ann:" prefix is dropped from the text, and the name and what was sent are separated
        // by two spaces.
        assertEquals("Ann  sent a Rose", bind(item).getText().toString());
    }

    @Test
    public void anAnchorNoticeShowsItsText() throws Exception {
        // Field 3 carries the notice text, and the header has no display text.
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(decode(AnchorStatusMessage.class, new ProtoWire()
                .message(1, header(902, null))
                .varint(2, 1)
                .string(3, "The anchor will be right back")), MessageScene.AUDIENCE_COMMENT_SECTION);

        assertEquals("The anchor will be right back", bind(item).getText().toString());
    }

    @Test
    public void anAnchorNoticeInACustomBubbleStyleIsDrawnInTheStylesTextColour() throws Exception {
        // Style 2 is set before the item is built, and the finally block resets the cache, so even
        // a failed assertion leaves the default styles for later tests.
        SettingsCache.update(new JSONObject("{\"live_chat_bubble_style\": 2}"));
        try {
            BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(decode(AnchorStatusMessage.class, new ProtoWire()
                    .message(1, header(904, null))
                    .varint(2, 1)
                    .string(3, "The anchor will be right back")), MessageScene.AUDIENCE_COMMENT_SECTION);

            // buildText returns the spannable directly, with no view-holder bind.
            Spannable text = item.buildText();
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            // The first colour span must equal the SYSTEM channel's text colour under style 2,
            // with false passed as getStyle's second argument.
            assertEquals(ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.SYSTEM, false).textColor, spans[0].getForegroundColor());
        } finally {
            SettingsCache.update(new JSONObject());
        }
    }

    @Test
    public void aRoomCardShowsItsTextWhenTheServerGaveNoDisplayText() throws Exception {
        // As with the notice, the text on field 3 is shown because the header has no display text.
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(decode(ComplexMessage.class, new ProtoWire()
                .message(1, header(903, null))
                .varint(2, 1)
                .string(3, "Welcome to the room")), MessageScene.AUDIENCE_COMMENT_SECTION);

        assertEquals("Welcome to the room", bind(item).getText().toString());
    }

    @Test
    public void anInteractionShowsItsUserThenItsText() {
        // Built in code and passed straight to createTextMessage, with no decoding step.
        InteractMessage message = new InteractMessage();
        message.user = new com.bytedance.android.live.base.model.user.User();
        message.user.setId(4);
        message.user.setNickName("Bo");
        message.content = "joined the fan club";
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(message, MessageScene.AUDIENCE_COMMENT_SECTION);

        // An InteractMessage becomes an InteractTextMessage.
        assertTrue(item instanceof InteractTextMessage);
        // The user's nick name and the content are separated by two spaces.
        assertEquals("Bo  joined the fan club", bind(item).getText().toString());
    }
}
