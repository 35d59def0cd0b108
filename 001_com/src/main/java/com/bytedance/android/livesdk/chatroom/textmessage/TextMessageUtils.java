package com.bytedance.android.livesdk.chatroom.textmessage;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.message.MessageFormatter;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage2;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.message.model.UserMessage;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.message.model.EmojiMessage;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.message.model.SeatMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdk.message.model.ShareMessage;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

/**
 * Turns room messages into chat-list items and builds their text: a user's name, a separator and
 * the content, each in its colour.
 */
public final class TextMessageUtils {

    private TextMessageUtils() {
    }

    /**
     * The chat-list item of a decoded room message shown in the given scene, or null for a message
     * that the chat list does not show.
     */
    public static BaseTextMessage2 createTextMessage(BaseMessage message, MessageScene scene) {
        if (message instanceof ChatTextMessage) {
            return new com.bytedance.android.livesdk.chatroom.textmessage.ChatTextMessage((ChatTextMessage) message, scene);
        }
        if (message instanceof com.bytedance.android.livesdk.message.model.AudioChatMessage) {
            return new AudioChatTextMessage((com.bytedance.android.livesdk.message.model.AudioChatMessage) message, scene);
        }
        if (message instanceof FanClubMessage) {
            return new FanClubTextMessage((FanClubMessage) message);
        }
        // these two show the server's display text alone
        if (message instanceof EmojiMessage) {
            return new CommonTextMessage((EmojiMessage) message);
        }
        if (message instanceof LotteryEventMessage) {
            return new LotteryTextMessage((LotteryEventMessage) message);
        }
        if (message instanceof GiftMessage2) {
            return new GiftMessageHolder((GiftMessage2) message, scene);
        }
        if (message instanceof com.bytedance.android.livesdk.message.model.GiftComposeMessage) {
            return new GiftMessageText((com.bytedance.android.livesdk.message.model.GiftComposeMessage) message, scene);
        }
        if (message instanceof GiftMessage3) {
            return new GiftPieceMessageHolder((GiftMessage3) message, scene);
        }
        if (message instanceof AnchorStatusMessage) {
            return new SystemMessageText((AnchorStatusMessage) message);
        }
        if (message instanceof ComplexMessage) {
            return new PlainTextMessageHolder((ComplexMessage) message, scene);
        }
        if (message instanceof com.bytedance.android.livesdk.message.model.WelcomeMessage) {
            return new WelcomeTextMessage((com.bytedance.android.livesdk.message.model.WelcomeMessage) message);
        }
        if (message instanceof InteractMessage) {
            return new InteractTextMessage((InteractMessage) message, scene);
        }
        if (message instanceof UserMessage) {
            return new InteractMessageText((UserMessage) message, scene);
        }
        if (message instanceof SeatMessage) {
            return new ChatMessageText((SeatMessage) message);
        }
        // a lucky box (red envelope) shows its wrapper's text, else the server's display text
        if (message instanceof FollowMessage && message.type == MessageType.LUCKY_BOX) {
            return new RedPacketTextMessage((FollowMessage) message);
        }
        // a follow and a share show the server's display text (else the header's text) on the fallback line
        if (message instanceof FollowMessage || message instanceof ShareMessage) {
            return new DefaultMessageText(message);
        }
        return null;
    }

    /** The colour of a colour resource. */
    public static int resolveColor(int colorRes) {
        return ResourceUtils.getAppColor(colorRes);
    }

    /** The colour of a colour resource, under the name some items use. */
    public static int getColor(int colorRes) {
        return resolveColor(colorRes);
    }

    /** A text in one colour. */
    public static Spannable buildColoredText(String text, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendColored(builder, text, color);
        return builder;
    }

    /** A text in one colour, under the name some items use. */
    public static Spannable buildStyledText(String text, int color) {
        return buildColoredText(text, color);
    }

    /** The user's text with the self label, under the name the gift items use. */
    public static Spannable buildUserTextWithLabel(User user, String separator, String content, int nameColor, int contentColor, boolean boldName, String selfLabel) {
        return buildUserText(user, separator, content, nameColor, contentColor, boldName, selfLabel);
    }

    /** The user's name and the separator, in the name colour (bold when asked). */
    public static Spannable buildUserName(User user, String separator, int nameColor, boolean boldName, String selfLabel) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, user, separator, nameColor, boldName, selfLabel);
        return builder;
    }

    public static Spannable buildUserText(User user, String separator, String content, int nameColor, int contentColor, boolean boldName) {
        return buildUserText(user, separator, content, nameColor, contentColor, boldName, null);
    }

    /**
     * "name[self label]separator content": the name part in the name colour, the content in the
     * content colour. The self label (e.g. "(me)") follows the name of the current user's messages.
     */
    public static Spannable buildUserText(User user, String separator, String content, int nameColor, int contentColor, boolean boldName, String selfLabel) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, user, separator, nameColor, boldName, selfLabel);
        appendColored(builder, content, contentColor);
        return builder;
    }

    private static void appendName(SpannableStringBuilder builder, User user, String separator, int nameColor, boolean boldName, String selfLabel) {
        int start = builder.length();
        String name = MessageFormatter.getNickName(user);
        appendColored(builder, name + (TextUtils.isEmpty(selfLabel) ? "" : selfLabel) + (separator == null ? "" : separator), nameColor);
        if (boldName && !name.isEmpty()) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
