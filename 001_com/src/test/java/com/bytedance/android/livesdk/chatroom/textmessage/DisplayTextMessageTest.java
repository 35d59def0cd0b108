/*
 * Decodes fan-club, lottery and member-count messages from ProtoWire bytes and turns them into
 * chat-list items with TextMessageUtils.createTextMessage. The tests check the bound text, the
 * click and long-click events on the EventBus, the display type and the honor image. Text comes
 * from the server's pattern, with marks such as {0:user} filled from the pieces, or from the
 * host's I18nProvider string for the pattern's key when that string is non-empty. Each test runs
 * signed in as user 7, and ends signed out with LiveSdkFlags.hideUserHonor set back to false.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.bind;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.decode;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.header;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.signedIn;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.stringPiece;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.user;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.userPiece;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.CommentInputEvent;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdk.message.model.MemberCountMessage;
import com.bytedance.android.livesdkapi.config.LiveSdkFlags;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Decoded member, lottery and other room messages become chat-list items whose text the server's
 * patterns give, and the view holder binds them.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayTextMessageTest {

    @Before
    public void signIn() {
        signedIn(7);
    }

    @After
    public void signOut() {
        TextMessageFixtures.signedOut();
        // One test sets this flag to true, and resetting it here keeps that from reaching later
        // tests.
        LiveSdkFlags.hideUserHonor = false;
    }

    /**
     * Builds a fan-club message for a member: header id 603, the user on field 2, and on field 18
     * a display text whose pattern is filled by a user piece for the same member.
     */
    private static ProtoWire member(long id, String nickName) {
        return new ProtoWire()
                .message(1, header(603, null))
                .message(2, user(id, nickName))
                .message(18, new ProtoWire().string(2, "{0:user} joined").message(4, userPiece(id, nickName)));
    }

    @Test
    public void aMembersEntryIsShownAndItsViewAnswersClicksForTheMember() throws Exception {
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(decode(FanClubMessage.class, member(12, "newbie")),
                MessageScene.AUDIENCE_COMMENT_SECTION);

        TextView text = bind(item);
        assertEquals("newbie joined", text.getText().toString());
        assertEquals(42f, text.getTextSize(), 0f);

        TestObserver<UserProfileEvent> profiles = EventBus.getInstance().register(UserProfileEvent.class).test();
        // Both observers subscribe before the clicks, one for each event type.
        TestObserver<CommentInputEvent> mentions = EventBus.getInstance().register(CommentInputEvent.class).test();
        text.performClick();
        assertEquals(12, profiles.values().get(0).user.getId());
        // performLongClick returns true, so the long click is handled, and it posts a mention of
        // the member.
        assertTrue(text.performLongClick());
        // The mention is '@' plus the nick name and one trailing space, with the member's id, 12,
        // in its extra.
        assertEquals("@newbie ", mentions.values().get(0).text);
        assertEquals(12, mentions.values().get(0).extra.userId);
    }

    @Test
    public void aMessageTheChatListDoesNotShowGivesNoItem() throws Exception {
        // A member-count message with 4096 on field 2 gives null instead of an item, so a caller
        // has to check for null before binding.
        assertNull(TextMessageUtils.createTextMessage(decode(MemberCountMessage.class, new ProtoWire().varint(2, 4096)),
                MessageScene.AUDIENCE_COMMENT_SECTION));
    }

    @Test
    public void aLotteryMessageShowsTheServersTextFilledFromItsPieces() throws Exception {
        // The pattern has three marks but only two pieces: {0:user} takes the user piece and
        // {1:string} the string piece.
        ProtoWire text = new ProtoWire().string(2, "{0:user} won {1:string}{2:string}!")
                .message(4, userPiece(9, "lucky"))
                .message(4, stringPiece("a prize"));
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(
                decode(LotteryEventMessage.class, new ProtoWire().message(1, header(601, text))), MessageScene.AUDIENCE_COMMENT_SECTION);

        assertTrue(item instanceof LotteryTextMessage);
        // The user id 9 comes from the user piece in the display text, since this message has only
        // a header and no user field.
        assertEquals(9, item.getUserId());
        // the third mark has no piece and is dropped
        assertEquals("lucky won a prize!", bind(item).getText().toString());
    }

    @Test
    public void theHostsStringForTheTextsKeyWinsOverTheDefaultPattern() throws Exception {
        // the host knows one key; an unknown key answers ""
        ServiceManager.registerService(I18nProvider.class, (I18nProvider) key -> "lottery_win".equals(key) ? "{0:user} hit the jackpot" : "");
        // Field 1 is the text's key and field 2 its default pattern; both texts fill {0:user} from
        // the same user piece.
        ProtoWire known = new ProtoWire().string(1, "lottery_win").string(2, "{0:user} won").message(4, userPiece(9, "lucky"));
        ProtoWire unknown = new ProtoWire().string(1, "lottery_lose").string(2, "{0:user} lost").message(4, userPiece(9, "lucky"));

        assertEquals("lucky hit the jackpot", bind(TextMessageUtils.createTextMessage(decode(LotteryEventMessage.class,
                new ProtoWire().message(1, header(604, known))), MessageScene.DEFAULT)).getText().toString());
        // For lottery_lose the provider's answer is not used, and the default pattern "{0:user}
        // lost" is filled instead.
        assertEquals("lucky lost", bind(TextMessageUtils.createTextMessage(decode(LotteryEventMessage.class,
                new ProtoWire().message(1, header(605, unknown))), MessageScene.DEFAULT)).getText().toString());
    }

    @Test
    public void anAnimatedBadgeMakesTheItemAnimatedAndTheHonorFollowsTheHostsFlag() throws Exception {
        // Each badge has an image path on field 1, and only the animated one sets field 9 to 1.
        ProtoWire staticBadge = new ProtoWire().string(1, "badge/static");
        ProtoWire animatedBadge = new ProtoWire().string(1, "badge/animated").varint(9, 1);
        ProtoWire honor = new ProtoWire().message(6, new ProtoWire().string(1, "honor/icon"));
        // The plain member carries the static badge on user field 21 and an honor on field 23,
        // whose icon is on the honor's field 6.
        ProtoWire plain = new ProtoWire().message(1, header(606, null))
                .message(2, user(12, "newbie").message(21, staticBadge).message(23, honor));
        // The star carries two badges on field 21, the second of them animated.
        ProtoWire animated = new ProtoWire().message(1, header(607, null))
                .message(2, user(13, "star").message(21, staticBadge).message(21, animatedBadge));

        BaseTextMessage2<?> plainItem = TextMessageUtils.createTextMessage(decode(FanClubMessage.class, plain), MessageScene.DEFAULT);
        // The static badge alone gives display type 0; adding one animated badge among the user's
        // badges gives type 2.
        assertEquals(0, plainItem.displayType);
        assertEquals(2, TextMessageUtils.createTextMessage(decode(FanClubMessage.class, animated), MessageScene.DEFAULT).displayType);

        assertNotNull(plainItem.getHonorImage());
        // The flag is read when getHonorImage is called, so flipping it changes the answer for an
        // item already built.
        LiveSdkFlags.hideUserHonor = true;
        assertNull(plainItem.getHonorImage());
    }
}
