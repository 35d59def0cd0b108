/*
 * Builds the chat line for a SeatMessage: the sender's user text in resolved colours, plus an icon
 * that arrives later through the host image loader. buildText is synchronous and returns only the
 * user text. loadIcon starts an asynchronous load whose listener, ChatMessageText$1, builds a
 * separate tappable icon span and passes it to the caller's callback. Both the text and background
 * colours are picked in the same order: a patch hook, then the CHAT bubble style when custom
 * styles are on, then the common service's resources for this sourceSection.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.message.model.SeatMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public final class ChatMessageText extends BaseTextMessage2<SeatMessage> {
    public static ChangeQuickRedirect patchRedirect16;

    @Override
    public final Spannable buildText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect16;
        // Patch hook first. When it reports isSupported, its result is returned as is and nothing
        // below runs.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20791);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        User user = this.message.user;
        // Text colour, resolved inline with its own patch hook
        BaseTextMessage2.DisplayMode displayMode = BaseTextMessage2.DisplayMode.NORMAL;
        // Text colour. Each patch hook here is consulted with NORMAL mode, and the CHAT style is
        // picked for the current darkMode.
        PatchProxyResult proxy1 = PatchProxy.proxy(new Object[]{displayMode}, this, patchRedirect16, false, 20790);
        int textColor;
        if (proxy1.isSupported) {
            textColor = ((Integer) proxy1.result).intValue();
        } else if (ChatBubbleStyles.isCustomStyleEnabled()) {
            // Custom styles take the CHAT style's text colour, so sourceSection plays no part in
            // this branch.
            textColor = ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.CHAT, this.darkMode).textColor;
        } else {
            // Without custom styles, the colour depends on sourceSection through the common
            // service's text colour resource.
            textColor = TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getTextColorRes(this.sourceSection));
        }
        // Background colour, resolved inline with its own patch hook
        displayMode = BaseTextMessage2.DisplayMode.NORMAL;
        // The background colour follows the same order, taking the style's backgroundColor or the
        // common service's background colour resource.
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{displayMode}, this, patchRedirect16, false, 20792);
        int backgroundColor;
        if (proxy2.isSupported) {
            backgroundColor = ((Integer) proxy2.result).intValue();
        } else if (ChatBubbleStyles.isCustomStyleEnabled()) {
            backgroundColor = ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.CHAT, this.darkMode).backgroundColor;
        } else {
            backgroundColor = TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getBackgroundColorRes(this.sourceSection));
        }
        // Only the user part is built here, with an empty string and a single space as the text
        // arguments. The seat icon never appears in this result.
        return TextMessageUtils.buildUserText(user, "", " ", textColor, backgroundColor, false);
    }

    @Override
    public final boolean showsUser() {
        return true;
    }

    @Override
    public final User getUser() {
        // The same user that buildText renders.
        return this.message.user;
    }

    /**
     * Loads the seat's icon through the host's image loader; once loaded, the callback gets it as a
     * tappable image ({@link ChatMessageText$1}) drawn at scale times the bitmap's size.
     */
    public final void loadIcon(TextView textView, float scale, Room room, BaseTextMessage2.SpannableCallback callback) {
        // Without an icon nothing is loaded, so the callback is never called.
        if (this.message.icon != null) {
            // Only a weak reference to the view goes to the listener, so the pending load does not
            // hold it.
            TTLiveSDKContext.getHostService().getImageLoader().loadBitmap(this.message.icon,
                    new ChatMessageText$1(this, new WeakReference<>(textView), scale, room, callback));
        }
    }

    public ChatMessageText(SeatMessage seatMessage) {
        super(seatMessage);
    }
}
