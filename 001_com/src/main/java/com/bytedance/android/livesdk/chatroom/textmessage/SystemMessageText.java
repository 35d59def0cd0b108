/*
 * Renders an anchor status message's content as plain coloured text with no user part. buildText
 * and buildGameText pass NORMAL and GAME respectively to getIconRes. getIconRes consults a patch
 * hook and then takes the SYSTEM bubble style's text colour when custom styles are on.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SystemMessageText extends BaseTextMessage2<AnchorStatusMessage> {
    public static ChangeQuickRedirect patchRedirect17;

    /**
     * When custom styles are on, this returns the SYSTEM style's text colour. Otherwise it
     * returns resolveColor of a fixed resource.
     */
    private int getIconRes(DisplayMode displayMode) {
        Object[] objArr = {displayMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect17;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20797);
        // A supported patch result replaces the computed colour for either mode.
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (ChatBubbleStyles.isCustomStyleEnabled()) {
            // The SYSTEM style is picked for the current darkMode, so the colour can differ
            // between light and dark display.
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.SYSTEM, this.darkMode).textColor;
        } else {
            if (displayMode == DisplayMode.NORMAL) {
                AppDependenciesImpl.getInstance().getCommonService();
                return TextMessageUtils.resolveColor(2131626790);
            }
            AppDependenciesImpl.getInstance().getCommonService();
            return TextMessageUtils.resolveColor(2131626790);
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
        ChangeQuickRedirect changeQuickRedirect = patchRedirect17;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20796);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        // The text comes from getContent() rather than baseMessage.text.
        return TextMessageUtils.buildStyledText(this.message.getContent(), getIconRes(DisplayMode.NORMAL));
    }

    @Override
    public final Spannable buildGameText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect17;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20795);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        // Same content as buildText, with the colour asked for GAME mode.
        return TextMessageUtils.buildStyledText(this.message.getContent(), getIconRes(DisplayMode.GAME));
    }

    public SystemMessageText(AnchorStatusMessage anchorStatusMessage) {
        super(anchorStatusMessage);
    }
}
