package com.bytedance.android.livesdk.chatroom.textmessage;

import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.bind;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.decode;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.header;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.signedIn;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.user;
import static com.bytedance.android.livesdk.chatroom.textmessage.TextMessageFixtures.userPiece;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.TextMessageViewHolder;
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

import io.reactivex.observers.TestObserver;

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

    @Before
    public void plainEmoji() {
        signedIn(7);
        // the room's emoji service: these comments hold no emoji, so the text comes back as it is
        ServiceManager.registerService(EmojiService.class, new EmojiService() {
            @Override
            public Spannable parseEmoji(Spannable text, int size) {
                return text;
            }

            @Override
            public SpannableString parseEmojiWithFontSize(Context context, CharSequence text, float textSize, boolean flag) {
                return new SpannableString(text);
            }
        });
    }

    @After
    public void noServices() {
        ServiceManager.registerService(EmojiService.class, null);
        TextMessageFixtures.signedOut();
    }

    private static BaseTextMessage2<?> chat(long userId, String nickName, String content, ProtoWire displayText, MessageScene scene) throws Exception {
        return TextMessageUtils.createTextMessage(decode(ChatTextMessage.class, new ProtoWire()
                .message(1, header(502, displayText))
                .message(2, user(userId, nickName))
                .string(4, content)), scene);
    }

    @Test
    public void decodedChatMessageIsShownWithItsAuthorAndOpensTheProfile() throws Exception {
        TextView text = bind(chat(3, "viewer", "hello", null, MessageScene.AUDIENCE_COMMENT_SECTION));
        assertEquals("viewer：hello", text.getText().toString());

        TestObserver<UserProfileEvent> profiles = EventBus.getInstance().register(UserProfileEvent.class).test();
        text.performClick();
        profiles.assertValueCount(1);
        UserProfileEvent profile = profiles.values().get(0);
        assertEquals(3, profile.user.getId());
        assertEquals("hello", profile.mCommentReportModel.comment);
        assertEquals(502, profile.mCommentReportModel.msgId);
    }

    @Test
    public void theHolderShowsTheItemItIsBoundTo() throws Exception {
        View view = TextMessageFixtures.itemView();
        TextMessageViewHolder holder = new TextMessageViewHolder(view);
        holder.bind(chat(3, "viewer", "first", null, MessageScene.DEFAULT), 0, new TextConfig(42f, 10));
        holder.bind(chat(4, "other", "second", null, MessageScene.DEFAULT), 0, new TextConfig(42f, 10));

        TextView text = view.findViewById(R.id.ttlive_text_message);
        assertEquals("other：second", text.getText().toString());
        TestObserver<UserProfileEvent> profiles = EventBus.getInstance().register(UserProfileEvent.class).test();
        text.performClick();
        assertEquals(4, profiles.values().get(0).user.getId());
    }

    @Test
    public void theServersTextForAChatMessageIsShownInsteadOfTheComment() throws Exception {
        ProtoWire text = new ProtoWire().string(2, "{0:user} said something").message(4, userPiece(3, "viewer"));

        assertEquals("viewer said something", bind(chat(3, "viewer", "hello", text, MessageScene.AUDIENCE_COMMENT_SECTION)).getText().toString());
    }
}
