/*
 * Renders a message's baseMessage text as plain coloured text with no user part. buildText and
 * buildGameText differ only in the display mode they pass to getIconRes. Each of these three
 * methods first consults its own patch hook and returns that hook's result when it is supported.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DefaultMessageText extends BaseTextMessage2<BaseMessage> {
    public static ChangeQuickRedirect patchRedirect18;

    /**
     * When custom styles are on, this uses the DEFAULT style's text colour. Otherwise the colour
     * depends on the display mode.
     */
    private int getIconRes(DisplayMode displayMode) {
        Object[] objArr = {displayMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect18;
        // A supported patch result replaces the computed colour.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20800);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (ChatBubbleStyles.isCustomStyleEnabled()) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.DEFAULT, this.darkMode).textColor;
        } else {
            // NORMAL gets one fixed colour resource. Every other mode, GAME included, gets a
            // second one.
            if (displayMode == DisplayMode.NORMAL) {
                AppDependenciesImpl.getInstance().getCommonService();
                return TextMessageUtils.resolveColor(2131626790);
            }
            return TextMessageUtils.resolveColor(2131626440);
        }
    }

    @Override
    public final boolean showsUser() {
        return false;
    }

    @Override
    public final User getUser() {
        return null;
    }

    @Override
    public final Spannable buildText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect18;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20799);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        // The text comes from the message's baseMessage, coloured for NORMAL mode.
        return TextMessageUtils.buildStyledText(this.message.baseMessage.text, getIconRes(DisplayMode.NORMAL));
    }

    @Override
    public final Spannable buildGameText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect18;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20798);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        // Same text as buildText, coloured for GAME mode instead.
        return TextMessageUtils.buildStyledText(this.message.baseMessage.text, getIconRes(DisplayMode.GAME));
    }

    public DefaultMessageText(BaseMessage baseMessage) {
        super(baseMessage);
    }
}
