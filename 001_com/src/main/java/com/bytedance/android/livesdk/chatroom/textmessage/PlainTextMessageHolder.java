/*
 * Renders a ComplexMessage as a single-colored chat line that does not show the sender. It prefers
 * the message's structured displayText and falls back to its plain text field. buildText and
 * buildGameText both color their text through getTextColor. Outside the anchor message filter
 * scene that uses the INTERACT bubble style when ChatBubbleStyles is enabled; otherwise it uses
 * fixed color resources chosen by display mode and scene. isHighlighted follows the global
 * bubble-style switch alone.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlainTextMessageHolder extends BaseTextMessage2<ComplexMessage> {
    public static ChangeQuickRedirect patchRedirect21;

    public PlainTextMessageHolder(ComplexMessage cm, MessageScene messageScene) {
        // Uses the two-argument base constructor, unlike the gift holders, which pass a
        // scene-dependent third value.
        super(cm, messageScene);
    }

    @Override
    public final User getUser() {
        return this.message.user;
    }

    @Override
    public final boolean showsUser() {
        return false;
    }

    @Override
    public final Spannable buildText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 20818);
        if (proxyResult.isSupported) {
            return (Spannable) proxyResult.result;
        }
        int textColor = getTextColor(BaseTextMessage2.DisplayMode.NORMAL);
        Spannable spannable = null;
        // Rendering needs both baseMessage and displayText. The rendered Spannable is flattened
        // with toString, so any spans the renderer added are dropped and the whole line takes
        // textColor.
        if (!(this.message.baseMessage == null || this.message.baseMessage.displayText == null)) {
            spannable = TextMessageUtils2.render(this.message.baseMessage.displayText, buildRenderParams()).text;
        }
        // An empty or null render result falls back to the raw text field.
        if (!TextUtils.isEmpty(spannable)) {
            return TextMessageUtils.buildColoredText(spannable.toString(), textColor);
        }
        return TextMessageUtils.buildColoredText(this.message.text, textColor);
    }

    @Override
    public final Spannable buildGameText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 20816);
        if (proxyResult.isSupported) {
            return (Spannable) proxyResult.result;
        }
        // Game text skips displayText rendering entirely and always uses the raw text field.
        return TextMessageUtils.buildColoredText(this.message.text, getTextColor(BaseTextMessage2.DisplayMode.GAME));
    }

    private int getTextColor(BaseTextMessage2.DisplayMode displayMode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{displayMode}, this, patchRedirect21, false, 20819);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // The bubble style applies in every mode except in the anchor message filter scene, which
        // always uses the fixed resources below.
        if (ChatBubbleStyles.isEnabled() && this.sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.INTERACT, this.darkMode).primaryColor;
        }
        if (displayMode == BaseTextMessage2.DisplayMode.NORMAL) {
            AppDependenciesImpl.getInstance().getCommonService();
            // NORMAL mode uses one fixed color id and switches to another only in
            // ANCHOR_COMMENT_SECTION; GAME and all other modes share a third id.
            int colorRes = 2131626790;
            if (this.sourceSection == MessageScene.ANCHOR_COMMENT_SECTION) {
                colorRes = 2131626271;
            }
            return TextMessageUtils.getColor(colorRes);
        }
        return TextMessageUtils.getColor(2131626440);
    }

    @Override
    public final boolean isHighlighted() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect21, false, 20817);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Unlike the text color, highlighting ignores the scene, so in the filter scene a line can
        // be highlighted while keeping the fixed colors.
        return ChatBubbleStyles.isEnabled();
    }
}
