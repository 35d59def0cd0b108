/*
 * Turns ChatTextMessage protos, built with ProtoWire and decoded by the fixtures, into chat-list
 * items through TextMessageUtils.createTextMessage. The tests check the bound TextView: the name
 * and comment text, the server's display-text pattern, emoji images and the anchor-filter colours.
 * They also check the UserProfileEvent that a click posts on the EventBus. Setup signs in user 7
 * and registers a host resource provider and an EmojiServiceImpl. Teardown unregisters them in
 * reverse order and signs out, so every test starts from the same services.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.bind;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.decode;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.header;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.signedIn;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.user;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.userPiece;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.emoji.EmojiServiceImpl;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.business.HostResourceProvider;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.TextMessageViewHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.CommonServiceImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdkapi.depend.live.CommonService;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A decoded room chat message becomes a chat-list item whose view holder shows the author's name
 * and the comment, and answers a click with the author's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTextMessageTest {

    @Before
    public void hostEmojis() {
        signedIn(7);
        // the host lists its emojis; the room's emoji service shows their codes as their images
        CardItem smile = new CardItem();
        // The description is the code looked for in comment text, and the colour drawable is the
        // image shown in its place.
        smile.description = "[smile]";
        smile.drawable = new ColorDrawable(Color.YELLOW);
        // Answers any drawable name with null and lists only the smile card.
        ServiceManager.registerService(HostResourceProvider.class, new HostResourceProvider() {
            @Override
            public Drawable getDrawable(String name) {
                return null;
            }

            @Override
            public List<CardItem> getItems() {
                // Builds a new list on each call from the one smile card.
                return new ArrayList<>(Collections.singletonList(smile));
            }
        });
        ServiceManager.registerService(EmojiService.class, new EmojiServiceImpl());
    }

    @After
    public void noServices() {
        ServiceManager.registerService(EmojiService.class, null);
        ServiceManager.registerService(HostResourceProvider.class, null);
        // Cleared after every test, though only the anchor-filter test registers it.
        ServiceManager.registerService(IHostContext.class, null);
        TextMessageFixtures.signedOut();
    }

    /**
     * Builds a chat with header id 502 and the given display text on field 1, the author on field
     * 2 and the comment on field 4, then turns it into an item for the scene. A null displayText
     * is passed to header() as it is.
     */
    private static BaseTextMessage2<?> chat(long userId, String nickName, String content, ProtoWire displayText, MessageScene scene) throws Exception {
        return TextMessageUtils.createTextMessage(decode(ChatTextMessage.class, new ProtoWire()
                .message(1, header(502, displayText))
                .message(2, user(userId, nickName))
                .string(4, content)), scene);
    }

    @Test
    public void decodedChatMessageIsShownWithItsAuthorAndOpensTheProfile() throws Exception {
        TextView text = bind(chat(3, "viewer", "hello", null, MessageScene.AUDIENCE_COMMENT_SECTION));
        // Name and comment are joined by a full-width colon "：", not an ASCII ':'.
        assertEquals("viewer：hello", text.getText().toString());

        // Subscribing before the click means the observer records the event the click posts.
        TestObserver<UserProfileEvent> profiles = EventBus.getInstance().register(UserProfileEvent.class).test();
        text.performClick();
        profiles.assertValueCount(1);
        UserProfileEvent profile = profiles.values().get(0);
        assertEquals(3, profile.user.getId());
        // Besides the author, the event carries the comment text and the header's message id, 502.
        assertEquals("hello", profile.mCommentReportModel.comment);
        assertEquals(502, profile.mCommentReportModel.msgId);
    }

    @Test
    public void theHolderShowsTheItemItIsBoundTo() throws Exception {
        View view = TextMessageFixtures.itemView();
        TextMessageViewHolder holder = new TextMessageViewHolder(view);
        // Binding a second item to the same holder and view must replace both the text and the
        // click target set by the first bind.
        holder.bind(chat(3, "viewer", "first", null, MessageScene.DEFAULT), 0, new TextConfig(42f, 10));
        holder.bind(chat(4, "other", "second", null, MessageScene.DEFAULT), 0, new TextConfig(42f, 10));

        TextView text = view.findViewById(R.id.ttlive_text_message);
        assertEquals("other：second", text.getText().toString());
        TestObserver<UserProfileEvent> profiles = EventBus.getInstance().register(UserProfileEvent.class).test();
        text.performClick();
        // The click reports user 4, so the listener follows the latest bind, not the first.
        assertEquals(4, profiles.values().get(0).user.getId());
    }

    @Test
    public void theServersTextForAChatMessageIsShownInsteadOfTheComment() throws Exception {
        // Field 2 holds the pattern, and field 4 the user piece that fills its {0:user} mark.
        ProtoWire text = new ProtoWire().string(2, "{0:user} said something").message(4, userPiece(3, "viewer"));

        // The comment "hello" is not shown and no name prefix is added: the filled pattern alone
        // is the text.
        assertEquals("viewer said something", bind(chat(3, "viewer", "hello", text, MessageScene.AUDIENCE_COMMENT_SECTION)).getText().toString());
    }

    @Test
    public void anEmojiCodeIsShownAsTheHostsImageOnceAndAnUnknownCodeStaysText() throws Exception {
        // [smile] is the host's card code, while [nope] matches no card.
        Spanned text = (Spanned) bind(chat(3, "viewer", "hi[smile][nope]", null, MessageScene.AUDIENCE_COMMENT_SECTION)).getText();

        assertEquals("viewer：hi[smile][nope]", text.toString());
        // the item's text is parsed for each of the holder's reads, and still bears one image
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, images.length);
        // The span starts at [smile] and ends where [nope] begins, so it covers exactly the seven
        // characters of [smile].
        assertEquals(text.toString().indexOf("[smile]"), text.getSpanStart(images[0]));
        assertEquals(text.toString().indexOf("[nope]"), text.getSpanEnd(images[0]));
        // The image is 16dp wide: 16 times the display density, rounded to whole pixels.
        assertEquals(Math.round(16 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density),
                images[0].getDrawable().getBounds().width());
    }

    @Test
    public void theAnchorsFilterListShowsAChatInTheColoursTheHostRegistered() throws Exception {
        // Registered only in this test; the teardown clears the host context again.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(CommonService.class, new CommonServiceImpl.Provider());

        Spanned text = (Spanned) bind(chat(3, "viewer", "hello", null, MessageScene.ANCHOR_MESSAGE_FILTER)).getText();

        // In the anchor's filter scene the name, at index 0, and the comment carry different
        // colour spans.
        assertEquals(0xFFA3E4FF, colourAt(text, 0));
        assertEquals(0xFFFFFFFF, colourAt(text, text.toString().indexOf("hello")));
    }

    /**
     * Reads the colour of the last ForegroundColorSpan that getSpans returns for the character at
     * index. The assertion fails the test when no span covers that character.
     */
    private static int colourAt(Spanned text, int index) {
        ForegroundColorSpan[] spans = text.getSpans(index, index + 1, ForegroundColorSpan.class);
        assertTrue(spans.length > 0);
        return spans[spans.length - 1].getForegroundColor();
    }
}
