/*
 * Builds chat items from follow and share messages, binds them through the fixtures and compares
 * the shown text. The follow and lucky-box cases decode protobuf bytes written with ProtoWire.
 * Their display text is a pattern such as "{0:user} followed the anchor" whose user piece, id 21
 * named "fan", fills the placeholder. The share cases are made with MessageFactory, either with a
 * TextMessage or with null and a plain text set afterwards. The last case reads the foreground
 * colour that bubble style setting 2 gives to a plain share.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.bind;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.decode;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.header;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.signedIn;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.userPiece;
import static org.junit.Assert.assertEquals;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.livesdk.chatroom.messaging.MessageFactory;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.message.model.ShareMessage;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.TextMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A decoded follow message and the share message that the share widget inserts show in the chat
 * list as the server's display text; a share made on this device without one shows its plain text.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialTextItemsTest {

    @After
    public void signOut() {
        // Registers null for the services that signedIn registered, so the user id 7 does not leak
        // into other test classes.
        TextMessageFixtures.signedOut();
    }

    @Test
    public void aFollowShowsTheServersTextWithTheFollower() throws Exception {
        signedIn(7);
        // Field 2 holds the pattern and field 4 a piece for user 21 "fan", so the expected text is
        // "fan" in place of {0:user}.
        ProtoWire text = new ProtoWire().string(2, "{0:user} followed the anchor").message(4, userPiece(21, "fan"));
        // The header, message id 801, carries the display text in its field 8; field 2 of the
        // follow message is set to 1.
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(
                decode(FollowMessage.class, new ProtoWire().message(1, header(801, text)).varint(2, 1)), MessageScene.AUDIENCE_COMMENT_SECTION);

        assertEquals("fan followed the anchor", bind(item).getText().toString());
    }

    @Test
    public void aLuckyBoxShowsItsWrappersText() throws Exception {
        signedIn(7);
        ProtoWire text = new ProtoWire().string(2, "{0:user} sent a lucky box").message(4, userPiece(21, "fan"));
        // This header has no display text; the same text sits instead in field 1 of the message in
        // field 19, and that wrapper's text is what must show.
        FollowMessage box = (FollowMessage) decode(FollowMessage.class,
                new ProtoWire().message(1, header(802, null)).message(19, new ProtoWire().message(1, text)));
        // The type is set after decoding, so the decoded wire bytes don't fix it.
        box.type = MessageType.LUCKY_BOX;

        assertEquals("fan sent a lucky box",
                bind(TextMessageUtils.createTextMessage(box, MessageScene.AUDIENCE_COMMENT_SECTION)).getText().toString());
    }

    @Test
    public void aShareShowsItsDisplayTextOrElseItsPlainText() {
        signedIn(7);
        User viewer = new User();
        viewer.setId(7);
        TextMessage shared = new TextMessage();
        // A pattern with no placeholders is shown unchanged.
        shared.defaultPattern = "shared the live on wechat";
        ShareMessage message = MessageFactory.createShareMessage(7301, shared, viewer);
        assertEquals("shared the live on wechat",
                bind(TextMessageUtils.createTextMessage(message, MessageScene.AUDIENCE_COMMENT_SECTION)).getText().toString());

        // With null display text, the plain text set on baseMessage afterwards is what shows.
        ShareMessage plain = MessageFactory.createShareMessage(7301, null, viewer);
        plain.baseMessage.text = "shared the live";
        assertEquals("shared the live",
                bind(TextMessageUtils.createTextMessage(plain, MessageScene.AUDIENCE_COMMENT_SECTION)).getText().toString());
    }

    @Test
    public void aPlainShareInACustomBubbleStyleIsDrawnInTheStylesTextColour() throws Exception {
        // The settings cache is set to bubble style 2 and reset to an empty object in finally, so
        // no other test sees style 2 even if an assertion fails.
        SettingsCache.update(new JSONObject("{\"live_chat_bubble_style\": 2}"));
        try {
            User viewer = new User();
            viewer.setId(7);
            ShareMessage plain = MessageFactory.createShareMessage(7301, null, viewer);
            plain.baseMessage.text = "shared the live";

            // buildText is called directly, with no view holder and no signed-in user.
            Spannable text = TextMessageUtils.createTextMessage(plain, MessageScene.AUDIENCE_COMMENT_SECTION).buildText();
            ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
            // The first ForegroundColorSpan must carry the text colour of the DEFAULT channel's
            // style fetched with false.
            assertEquals(ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.DEFAULT, false).textColor, spans[0].getForegroundColor());
        } finally {
            SettingsCache.update(new JSONObject());
        }
    }
}
