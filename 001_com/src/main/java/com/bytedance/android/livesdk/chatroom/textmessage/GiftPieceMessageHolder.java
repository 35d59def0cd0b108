/*
 * Builds the chat-room line for a GiftMessage3, with the same color, size, highlight and
 * image-loading rules as GiftMessageHolder. It reads the sender from user and the icon through
 * getIcon. In the ANCHOR_MESSAGE_FILTER scene the compact text also depends on the message type.
 * buildText and buildGameText strip the sender prefix in the same way and differ only in the
 * display mode they pass to getTextColor and getTextSize. Those two prefer the GIFT bubble style
 * when ChatBubbleStyles is enabled. Most methods first consult PatchProxy and return its result
 * unchanged when isSupported is set.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.core.i18n.I18nHelper;
import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.ImageLoader;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.chatroom.style.ChatResourceProvider;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.message.MessageFormatter;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.bytedance.android.livesdkapi.message.TextPieceType;
import com.bytedance.android.livesdkapi.message.UserMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Chat line for a GiftMessage3. Unlike GiftMessageHolder, the normal text is the
 * message's content (tag 16, "nickname: sent ...") with the sender's "nickname:" prefix removed.
 */
public final class GiftPieceMessageHolder extends BaseTextMessage2<GiftMessage3> {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; each call pairs it with
     * its own numeric id.
     */
    public static ChangeQuickRedirect patchRedirect23;

    public GiftPieceMessageHolder(GiftMessage3 giftMessage3, MessageScene messageScene) {
        // Uses the same scene test as buildText and getExtraWidth, so the base-class argument and
        // the compact filter layout switch together.
        super(giftMessage3, messageScene, messageScene == MessageScene.ANCHOR_MESSAGE_FILTER ? 4 : 0);
    }

    @Override
    public final User getUser() {
        // The sender may be null; unlike GiftMessageHolder, this class has no openUserProfile
        // override that checks it.
        return this.message.user;
    }

    @Override
    public final boolean showsUser() {
        return true;
    }

    @Override
    public final List<Integer> getUserTags() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect23, false, 20839);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Adds nothing of its own: without a redirect result it returns the base-class tags.
        return super.getUserTags();
    }

    @Override
    public final Spannable buildText() {
        String separator;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect23, false, 20841);
        if (proxyResult.isSupported) {
            return (Spannable) proxyResult.result;
        }
        // The message type is checked before the gift. GAME_GIFT_MESSAGE gets a fixed app string
        // followed by " . ", and FREE_CELL_GIFT_MESSAGE gets a different fixed string with no
        // count. Only other types fall back to name and count, e.g. "Rose . x3". The gift is
        // looked up even when the type leaves it unused.
        if (this.sourceSection == MessageScene.ANCHOR_MESSAGE_FILTER) {
            IGiftCoreService giftCoreService = ServiceManager.getService(IGiftCoreService.class);
            StringBuilder sb = new StringBuilder();
            Gift gift = giftCoreService.findGiftById(this.message.giftId);
            if (this.message.getMessageType() == MessageType.GAME_GIFT_MESSAGE) {
                sb.append(ResourceUtils.getAppString(2131571866)).append(" . ");
            } else if (this.message.getMessageType() == MessageType.FREE_CELL_GIFT_MESSAGE) {
                sb.append(ResourceUtils.getAppString(2131571865));
            } else if (gift != null) {
                sb.append(gift.name);
                sb.append(" . x");
                sb.append(this.message.repeatCount);
            }
            // The icon is read through getIcon. The wider separator is used only when that icon
            // exists and lists at least one URL; otherwise it is a single space.
            if (this.message.getIcon() == null || ListUtils.isEmpty(this.message.getIcon().getUrls())) {
                separator = " ";
            } else {
                separator = " *  ";
            }
            return TextMessageUtils.buildUserText(this.message.user, separator, sb.toString(), getTextColor(BaseTextMessage2.DisplayMode.MESSAGE_FILTER), getTextSize(BaseTextMessage2.DisplayMode.MESSAGE_FILTER), true);
        }
        // Strips the prefix by length. For example, nickname "Ann" with content "Ann: sent Rose"
        // matches "Ann:" and keeps everything after index 4, giving " sent Rose" with its leading
        // space intact.
        String content = null;
        try {
            String nickName = MessageFormatter.getNickName(this.message.user);
            String description = this.message.content;
            if (description.startsWith(nickName + ":")) {
                content = description.substring(nickName.length() + 1);
            }
        } catch (Exception ignored) {
            // falls back to the full description below
        }
        // The fallback covers three cases: no prefix match, an exception, and content that is
        // exactly the prefix. In the last case the substring is empty, so "Ann:" shows in full
        // rather than blank.
        if (TextUtils.isEmpty(content)) {
            content = this.message.content;
        }
        // The self label is present only while bubble styles are enabled, since isHighlighted
        // returns that flag.
        String selfLabel = isHighlighted() ? getSelfLabel() : null;
        return TextMessageUtils.buildUserTextWithLabel(this.message.user, " ", content, getTextColor(BaseTextMessage2.DisplayMode.NORMAL), getTextSize(BaseTextMessage2.DisplayMode.NORMAL), false, selfLabel);
    }

    @Override
    public final Spannable buildGameText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect23, false, 20836);
        if (proxyResult.isSupported) {
            return (Spannable) proxyResult.result;
        }
        // Repeats buildText's prefix stripping, so both copies must change together. It has no
        // filter-scene branch and styles the line in GAME mode.
        String content = null;
        try {
            String nickName = MessageFormatter.getNickName(this.message.user);
            String description = this.message.content;
            if (description.startsWith(nickName + ":")) {
                content = description.substring(nickName.length() + 1);
            }
        } catch (Exception ignored) {
            // falls back to the full description below
        }
        if (TextUtils.isEmpty(content)) {
            content = this.message.content;
        }
        String selfLabel = isHighlighted() ? getSelfLabel() : null;
        return TextMessageUtils.buildUserTextWithLabel(this.message.user, " ", content, getTextColor(BaseTextMessage2.DisplayMode.GAME), getTextSize(BaseTextMessage2.DisplayMode.GAME), false, selfLabel);
    }

    @Override
    public final int getExtraWidth() {
        // Extra width comes from the message only in the filter scene; all other scenes report 0.
        if (this.sourceSection == MessageScene.ANCHOR_MESSAGE_FILTER) {
            return this.message.extraWidth;
        }
        return 0;
    }

    @Override
    public final int getPrimaryColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect23, false, 20837);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // DISPLAY_TEXT falls through to ChatResourceProvider.getChatTextRes for the scene unless
        // bubble styles are on.
        return getTextColor(BaseTextMessage2.DisplayMode.DISPLAY_TEXT);
    }

    @Override
    public final int getSecondaryColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect23, false, 20835);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Resolved through getTextSize in DISPLAY_TEXT mode, which ends in
        // ChatResourceProvider.getGiftTextRes unless bubble styles are on.
        return getTextSize(BaseTextMessage2.DisplayMode.DISPLAY_TEXT);
    }

    private int getTextColor(BaseTextMessage2.DisplayMode displayMode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{displayMode}, this, patchRedirect23, false, 20833);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // An enabled bubble style wins for every mode, and MESSAGE_FILTER takes the same GIFT
        // style color. NORMAL and GAME resolve the scene's color resource through
        // TextMessageUtils.getColor. Other modes return ChatResourceProvider's value directly.
        if (ChatBubbleStyles.isEnabled()) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.GIFT, this.darkMode).primaryColor;
        }
        if (displayMode == BaseTextMessage2.DisplayMode.MESSAGE_FILTER) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.GIFT, this.darkMode).primaryColor;
        }
        if (displayMode == BaseTextMessage2.DisplayMode.NORMAL) {
            return TextMessageUtils.getColor(AppDependenciesImpl.getInstance().getCommonService().getTextColorRes(this.sourceSection));
        } else if (displayMode == BaseTextMessage2.DisplayMode.GAME) {
            return TextMessageUtils.getColor(AppDependenciesImpl.getInstance().getCommonService().getTextColorRes(this.sourceSection));
        } else {
            return ChatResourceProvider.getChatTextRes(this.sourceSection);
        }
    }

    private int getTextSize(BaseTextMessage2.DisplayMode displayMode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{displayMode}, this, patchRedirect23, false, 20842);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Mirrors getTextColor with the style's secondaryColor. NORMAL and GAME use one fixed
        // resource id regardless of scene, and other modes use getGiftTextRes for the scene.
        if (ChatBubbleStyles.isEnabled()) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.GIFT, this.darkMode).secondaryColor;
        }
        if (displayMode == BaseTextMessage2.DisplayMode.MESSAGE_FILTER) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.GIFT, this.darkMode).secondaryColor;
        }
        if (displayMode == BaseTextMessage2.DisplayMode.NORMAL) {
            AppDependenciesImpl.getInstance().getCommonService();
            return TextMessageUtils.getColor(2131626793);
        } else if (displayMode == BaseTextMessage2.DisplayMode.GAME) {
            AppDependenciesImpl.getInstance().getCommonService();
            return TextMessageUtils.getColor(2131626793);
        } else {
            return ChatResourceProvider.getGiftTextRes(this.sourceSection);
        }
    }

    @Override
    public final boolean isHighlighted() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect23, false, 20838);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Highlighting depends only on the global bubble-style switch.
        return ChatBubbleStyles.isEnabled();
    }

    @Override
    public final ImageModel getAvatarImage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect23, false, 20840);
        if (proxyResult.isSupported) {
            return (ImageModel) proxyResult.result;
        }
        // The stub is set on the ImageModel returned by getIcon itself, and a null icon is
        // returned unchanged.
        ImageModel icon = this.message.getIcon();
        if (icon != null) {
            icon.setIconStub(" * ");
        }
        return icon;
    }

    public final void loadGiftImage(BaseTextMessage2.BitmapCallback bitmapCallback) {
        // Proceeds only with displayText present and either a key translation or a default
        // pattern; neither string is used past this check.
        if (!PatchProxy.proxy(new Object[]{bitmapCallback}, this, patchRedirect23, false, 20834).isSupported && this.message.baseMessage != null && this.message.baseMessage.displayText != null) {
            TextMessage textMessage = this.message.baseMessage.displayText;
            String translated = null;
            String defaultPattern = textMessage.defaultPattern;
            if (textMessage.key != null) {
                translated = I18nHelper.getInstance().translate(textMessage.key);
            }
            if (translated != null || defaultPattern != null) {
                // One load starts per GIFT piece with a gift value, so the callback may fire
                // several times. An unknown gift id returns at once and skips the remaining
                // pieces.
                for (UserMessage userMessage : textMessage.pieces) {
                    if (userMessage.type == TextPieceType.GIFT.getPieceType() && userMessage.giftValue != null) {
                        Gift gift = ServiceManager.getService(IGiftService.class).findGiftById(userMessage.giftValue.giftId);
                        if (gift != null) {
                            TTLiveSDKContext.getHostService().getImageLoader().loadBitmap(gift.image, new ImageLoader.LoadCallback() {
                                public static ChangeQuickRedirect patchRedirect;

                                @Override
                                public final void onSuccess(Bitmap bitmap) {
                                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, patchRedirect, false, 20832).isSupported) {
                                        // A new mutable ARGB_8888 copy is handed on instead of the
                                        // loader's own bitmap.
                                        Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                                        if (bitmapCallback != null) {
                                            bitmapCallback.onBitmapReady(bitmapCopy);
                                        }
                                    }
                                }

                                @Override
                                public final void onFailure(ImageLoader.LoadError error) {
                                }
                            });
                        } else {
                            return;
                        }
                    }
                }
            }
        }
    }
}
