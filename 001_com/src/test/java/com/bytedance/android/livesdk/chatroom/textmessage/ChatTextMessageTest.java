package com.bytedance.android.livesdk.chatroom.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.TextMessageViewHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdk.message.model.MemberCountMessage;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A decoded room chat message becomes a chat-list item whose view holder shows the author's name
 * and the comment, and answers a click with the author's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTextMessageTest {
    private static final Map<Class, ProtoAdapter> DECODERS = new HashMap<>();

    static {
        new ProtoAdapterRegistry().registerAdapters(DECODERS);
    }

    @Before
    public void plainEmoji() {
        // the room's emoji service: these comments hold no emoji, so the text comes back as it is
        ServiceManager.registerService(EmojiService.class, new EmojiService() {
            @Override
            public Spannable parseEmoji(Spannable text, int size) {
                return text;
            }

            @Override
            public android.text.SpannableString parseEmojiWithFontSize(android.content.Context context, CharSequence text, float textSize, boolean flag) {
                return new android.text.SpannableString(text);
            }
        });
    }

    @After
    public void noServices() {
        ServiceManager.registerService(EmojiService.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(I18nProvider.class, null);
    }

    /** The signed-in user, whom the display text's colours are worked out for. */
    private static void signedIn(long userId) {
        CurrentUser user = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.getName().endsWith("UserId") ? (Object) userId : null);
        ServiceManager.registerService(UserHostService.class, Proxy.newProxyInstance(UserHostService.class.getClassLoader(),
                new Class<?>[]{UserHostService.class}, (proxy, method, args) -> "user".equals(method.getName()) ? user : null));
    }

    private static ProtoWire header(long messageId, ProtoWire displayText) {
        ProtoWire header = new ProtoWire().string(1, "WebcastMessage").varint(2, 6001).varint(3, messageId);
        return displayText == null ? header : header.message(8, displayText);
    }

    private static ProtoWire userPiece(long id, String nickName) {
        return new ProtoWire().varint(1, 11).message(21, new ProtoWire().message(1, new ProtoWire().varint(1, id).string(3, nickName)));
    }

    private static ProtoWire stringPiece(String text) {
        return new ProtoWire().varint(1, 1).string(11, text);
    }

    private static BaseMessage decode(Class<?> type, ProtoWire wire) throws Exception {
        return (BaseMessage) DECODERS.get(type).decode(new ProtoReader(wire.bytes()));
    }

    private static ProtoWire chat(long userId, String nickName, String content) {
        return chat(userId, nickName, content, null);
    }

    private static ProtoWire chat(long userId, String nickName, String content, ProtoWire displayText) {
        return new ProtoWire()
                .message(1, header(502, displayText))
                .message(2, new ProtoWire().varint(1, userId).string(3, nickName))
                .string(4, content);
    }

    private static TextView bind(BaseTextMessage2<?> item) {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.ttlive_item_text_message, null);
        new TextMessageViewHolder(view).bind(item, 0, new TextConfig(42f, 10));
        return view.findViewById(R.id.ttlive_text_message);
    }

    @Test
    public void decodedChatMessageIsShownWithItsAuthorAndOpensTheProfile() throws Exception {
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(decode(ChatTextMessage.class, chat(3, "viewer", "hello")),
                MessageScene.AUDIENCE_COMMENT_SECTION);

        TextView text = bind(item);
        assertEquals("viewer：hello", text.getText().toString());
        assertEquals(42f, text.getTextSize(), 0f);

        TestObserver<UserProfileEvent> profiles = EventBus.getInstance().register(UserProfileEvent.class).test();
        text.performClick();
        profiles.assertValueCount(1);
        UserProfileEvent profile = profiles.values().get(0);
        assertEquals(3, profile.user.getId());
        assertEquals("hello", profile.mCommentReportModel.comment);
        assertEquals(502, profile.mCommentReportModel.msgId);
    }

    @Test
    public void aMessageTheChatListDoesNotShowGivesNoItem() throws Exception {
        BaseMessage member = decode(MemberCountMessage.class, new ProtoWire().varint(2, 4096));
        assertNull(TextMessageUtils.createTextMessage(member, MessageScene.AUDIENCE_COMMENT_SECTION));
    }

    @Test
    public void theHolderShowsTheItemItIsBoundTo() throws Exception {
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.ttlive_item_text_message, null);
        TextMessageViewHolder holder = new TextMessageViewHolder(view);
        holder.bind(TextMessageUtils.createTextMessage(decode(ChatTextMessage.class, chat(3, "viewer", "first")), MessageScene.DEFAULT), 0, new TextConfig(42f, 10));
        holder.bind(TextMessageUtils.createTextMessage(decode(ChatTextMessage.class, chat(4, "other", "second")), MessageScene.DEFAULT), 0, new TextConfig(42f, 10));

        TextView text = view.findViewById(R.id.ttlive_text_message);
        assertEquals("other：second", text.getText().toString());
        TestObserver<UserProfileEvent> profiles = EventBus.getInstance().register(UserProfileEvent.class).test();
        text.performClick();
        assertEquals(4, profiles.values().get(0).user.getId());
        assertTrue(text.performLongClick());
    }

    @Test
    public void aLotteryMessageShowsTheServersTextFilledFromItsPieces() throws Exception {
        signedIn(7);
        ProtoWire text = new ProtoWire().string(2, "{0:user} won {1:string}{2:string}!")
                .message(4, userPiece(9, "lucky"))
                .message(4, stringPiece("a prize"));
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(
                decode(LotteryEventMessage.class, new ProtoWire().message(1, header(601, text))), MessageScene.AUDIENCE_COMMENT_SECTION);

        assertTrue(item instanceof LotteryTextMessage);
        assertEquals(9, item.getUserId());
        // the third mark has no piece and is dropped
        assertEquals("lucky won a prize!", bind(item).getText().toString());
    }

    @Test
    public void theAnchorsFilterListShowsTheCommentItselfWhereTheAudienceSeesTheServersText() throws Exception {
        signedIn(7);
        ProtoWire text = new ProtoWire().string(2, "{0:user} said something").message(4, userPiece(3, "viewer"));

        BaseTextMessage2<?> audience = TextMessageUtils.createTextMessage(
                decode(ChatTextMessage.class, chat(3, "viewer", "hello", text)), MessageScene.AUDIENCE_COMMENT_SECTION);
        assertEquals("viewer said something", bind(audience).getText().toString());

        BaseTextMessage2<?> filter = TextMessageUtils.createTextMessage(
                decode(ChatTextMessage.class, chat(3, "viewer", "hello", text)), MessageScene.ANCHOR_MESSAGE_FILTER);
        assertEquals(5, filter.displayType);
        assertEquals("viewer hello", bind(filter).getText().toString());
    }

    @Test
    public void aMembersEntryShowsItsOwnTextWithTheMember() throws Exception {
        signedIn(7);
        BaseTextMessage2<?> item = TextMessageUtils.createTextMessage(decode(FanClubMessage.class, new ProtoWire()
                .message(1, header(603, null))
                .message(2, new ProtoWire().varint(1, 12).string(3, "newbie"))
                .message(18, new ProtoWire().string(2, "{0:user} joined").message(4, userPiece(12, "newbie")))), MessageScene.AUDIENCE_COMMENT_SECTION);

        assertEquals(12, item.getUserId());
        assertEquals("newbie joined", bind(item).getText().toString());
    }

    @Test
    public void theHostsStringForTheTextsKeyWinsOverTheDefaultPattern() throws Exception {
        signedIn(7);
        // the host knows one key; an unknown key answers ""
        ServiceManager.registerService(I18nProvider.class, (I18nProvider) key -> "lottery_win".equals(key) ? "{0:user} hit the jackpot" : "");
        ProtoWire known = new ProtoWire().string(1, "lottery_win").string(2, "{0:user} won").message(4, userPiece(9, "lucky"));
        ProtoWire unknown = new ProtoWire().string(1, "lottery_lose").string(2, "{0:user} lost").message(4, userPiece(9, "lucky"));

        assertEquals("lucky hit the jackpot", bind(TextMessageUtils.createTextMessage(decode(LotteryEventMessage.class,
                new ProtoWire().message(1, header(604, known))), MessageScene.DEFAULT)).getText().toString());
        assertEquals("lucky lost", bind(TextMessageUtils.createTextMessage(decode(LotteryEventMessage.class,
                new ProtoWire().message(1, header(605, unknown))), MessageScene.DEFAULT)).getText().toString());
    }
}
