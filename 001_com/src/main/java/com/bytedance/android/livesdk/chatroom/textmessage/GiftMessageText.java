/*
 * Renders a gift message as the sender's user text followed by the gift text. The text colour
 * comes from getIconRes and the background colour from getBadgeRes. Both pickers check a patch
 * hook, then the GIFT bubble style when custom styles are on, then branch on display mode. In the
 * anchor message filter scene the text becomes a fixed app string, colours use MESSAGE_FILTER
 * mode, and the message's extraWidth is reported. Custom styles also turn on highlighting, which
 * passes the self label into the built text. The avatar image is the gift's image, marked with an
 * icon stub.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.chatroom.style.ChatResourceProvider;
import com.bytedance.android.livesdk.message.model.GiftComposeMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GiftMessageText extends BaseTextMessage2<GiftComposeMessage> {
    public static ChangeQuickRedirect patchRedirect20;

    /**
     * Returns the text colour. With custom styles off and mode DISPLAY_TEXT, no named branch
     * matches, so the ChatResourceProvider value is returned directly without resolveColor.
     */
    private int getIconRes(DisplayMode displayMode) {
        Object[] objArr = {displayMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20808);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (ChatBubbleStyles.isCustomStyleEnabled()) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.GIFT, this.darkMode).textColor;
        } else {
            // MESSAGE_FILTER uses the GIFT style even with custom styles off.
            if (displayMode == DisplayMode.MESSAGE_FILTER) {
                return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.GIFT, this.darkMode).textColor;
            } else if (displayMode == DisplayMode.NORMAL) {
                return TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getTextColorRes(this.sourceSection));
            } else if (displayMode == DisplayMode.GAME) {
                return TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getTextColorRes(this.sourceSection));
            } else {
                return ChatResourceProvider.getChatTextRes(this.sourceSection);
            }
        }
    }

    /**
     * Returns the background colour, branching in the same order as getIconRes. NORMAL and GAME
     * resolve one shared fixed resource, and other modes fall to ChatResourceProvider.
     */
    private int getBadgeRes(DisplayMode displayMode) {
        Object[] objArr = {displayMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20815);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (ChatBubbleStyles.isCustomStyleEnabled()) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.GIFT, this.darkMode).backgroundColor;
        } else {
            if (displayMode == DisplayMode.MESSAGE_FILTER) {
                return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.GIFT, this.darkMode).backgroundColor;
            } else if (displayMode == DisplayMode.NORMAL) {
                AppDependenciesImpl.getInstance().getCommonService();
                return TextMessageUtils.resolveColor(2131626793);
            } else if (displayMode == DisplayMode.GAME) {
                AppDependenciesImpl.getInstance().getCommonService();
                return TextMessageUtils.resolveColor(2131626793);
            } else {
                return ChatResourceProvider.getGiftTextRes(this.sourceSection);
            }
        }
    }

    @Override
    public final boolean showsUser() {
        return true;
    }

    @Override
    public final int getExtraWidth() {
        // Extra width is used only in the anchor message filter scene. Every other scene reports
        // 0.
        if (this.sourceSection == MessageScene.ANCHOR_MESSAGE_FILTER) {
            return this.message.extraWidth;
        }
        return 0;
    }

    @Override
    public final int getPrimaryColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20811);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // getPrimaryColor and getSecondaryColor pass DISPLAY_TEXT. With custom styles off, that
        // mode reaches the ChatResourceProvider branch of each picker.
        return getIconRes(DisplayMode.DISPLAY_TEXT);
    }

    @Override
    public final int getSecondaryColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20809);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Background counterpart of getPrimaryColor, taken from getBadgeRes.
        return getBadgeRes(DisplayMode.DISPLAY_TEXT);
    }

    @Override
    public final boolean isHighlighted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20812);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Highlighting follows the custom style switch. When it is on, buildText and buildGameText
        // add the self label.
        return ChatBubbleStyles.isCustomStyleEnabled();
    }

    @Override
    public final User getUser() {
        return this.message.user;
    }

    @Override
    public final ImageModel getAvatarImage() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20813);
        if (proxy.isSupported) {
            return (ImageModel) proxy.result;
        }
        GiftComposeMessage giftComposeMessage = this.message;
        ImageModel imageModel;
        // A message without giftInfo has no avatar image, and null is returned.
        if (giftComposeMessage.giftInfo != null) {
            imageModel = giftComposeMessage.giftInfo.image;
        } else {
            imageModel = null;
        }
        if (imageModel != null) {
            // The stub is set on the returned model itself before it is handed out.
            imageModel.setIconStub(" * ");
        }
        return imageModel;
    }

    @Override
    public final Spannable buildText() {
        DisplayMode displayMode;
        String str;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20814);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        DisplayMode defaultMode = DisplayMode.NORMAL;
        // In ANCHOR_MESSAGE_FILTER the text is the fixed app string and both colours come from the
        // GIFT style. In any other scene the text is baseMessage.text with NORMAL colours.
        if (this.sourceSection == MessageScene.ANCHOR_MESSAGE_FILTER) {
            str = ResourceUtils.getAppString(2131571863);
            displayMode = DisplayMode.MESSAGE_FILTER;
        } else {
            str = this.message.baseMessage.text;
            displayMode = defaultMode;
        }
        String selfLabel;
        // selfLabel stays null unless the message is highlighted.
        if (!isHighlighted()) {
            selfLabel = null;
        } else {
            selfLabel = getSelfLabel();
        }
        // The same display mode drives both colours, so text and background always come from one
        // branch pair.
        return TextMessageUtils.buildUserText(this.message.user, " ", str, getIconRes(displayMode), getBadgeRes(displayMode), false, selfLabel);
    }

    @Override
    public final Spannable buildGameText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect20;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20810);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        // The game line uses baseMessage.text and GAME colours, even in the filter scene.
        String str = this.message.baseMessage.text;
        String selfLabel;
        if (!isHighlighted()) {
            selfLabel = null;
        } else {
            selfLabel = getSelfLabel();
        }
        return TextMessageUtils.buildUserText(this.message.user, " ", str, getIconRes(DisplayMode.GAME), getBadgeRes(DisplayMode.GAME), false, selfLabel);
    }

    public GiftMessageText(GiftComposeMessage giftComposeMessage, MessageScene messageScene) {
        super(giftComposeMessage, messageScene, messageScene == MessageScene.ANCHOR_MESSAGE_FILTER ? 4 : 0);
    }
}
