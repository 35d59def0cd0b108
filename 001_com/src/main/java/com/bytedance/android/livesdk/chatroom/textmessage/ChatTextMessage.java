/*
 * Renders a user's chat comment as the author's name, a separator and the content, with emoji
 * turned into 16dp images. resolveColor and resolveBgColor give the CHAT bubble channel colors
 * unless bubble styles are off or the scene is ANCHOR_MESSAGE_FILTER, and then pick a resource by
 * DisplayMode. The base getTextHolder still decides between server display text and buildText; the
 * overrides of getText, getTextHolder and getDisplayText call the base method first and then store
 * the emoji-parsed text back into the cache. A click posts a profile event that carries report
 * data for this comment.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.CommentReportModel;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.model.SpannableHolder;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.chatroom.style.ChatResourceProvider;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.utils.ScaledBitmapCache;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class ChatTextMessage extends BaseTextMessage2<com.bytedance.android.livesdk.message.model.ChatTextMessage> {
    /**
     * Used for this class's PatchProxy calls in place of the base patchRedirect.
     */
    public static ChangeQuickRedirect patchRedirect15;

    /**
     * The filter scene starts with type 5, others with 0; the base badge scan then sets 2 for an
     * animated badge, overriding the 5.
     */
    public ChatTextMessage(com.bytedance.android.livesdk.message.model.ChatTextMessage message, MessageScene sourceSection) {
        super(message, sourceSection, sourceSection == MessageScene.ANCHOR_MESSAGE_FILTER ? 5 : 0);
    }

    /**
     * NORMAL and GAME both take the common service's primary color resource for the scene;
     * DISPLAY_TEXT and MESSAGE_FILTER take the chat text color. In the filter scene with mode
     * NORMAL the bubble branch is skipped, so the common service resource is used even with bubble
     * styles on.
     */
    private int resolveColor(DisplayMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, patchRedirect15, false, 20776);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ChatBubbleStyles.isEnabled() && this.sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER ? ChatBubbleStyles.getColors(ChatBubbleStyles.Channel.CHAT, this.darkMode).primaryColor : (mode == DisplayMode.NORMAL ? TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getPrimaryColorRes(this.sourceSection)) : (mode == DisplayMode.GAME ? TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getPrimaryColorRes(this.sourceSection)) : ChatResourceProvider.INSTANCE.getChatTextRes(this.sourceSection)));
        }
    }

    /**
     * Same choice as resolveColor but with secondary colors, and the last branch takes the system
     * text color instead of the chat text color.
     */
    private int resolveBgColor(DisplayMode mode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mode}, this, patchRedirect15, false, 20786);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ChatBubbleStyles.isEnabled() && this.sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER ? ChatBubbleStyles.getColors(ChatBubbleStyles.Channel.CHAT, this.darkMode).secondaryColor : (mode == DisplayMode.NORMAL ? TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getSecondaryColorRes(this.sourceSection)) : (mode == DisplayMode.GAME ? TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getSecondaryColorRes(this.sourceSection)) : ChatResourceProvider.INSTANCE.getSystemTextRes(this.sourceSection)));
        }
    }

    @Override
    public final User getUser() {
        // Returns the user field directly, so it can be null.
        return this.message.user;
    }

    @Override
    public final boolean showsUser() {
        return true;
    }

    /**
     * Gives one tag, loadingImageRes, when the user's attributes have a badge, and an empty list,
     * not null, otherwise.
     */
    @Override
    public final List<Integer> getUserTags() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20782);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            List<Integer> tags = new ArrayList();
            if (this.message.user.getUserAttr().hasBadge) {
                tags.add(ScaledBitmapCache.loadingImageRes);
            }

            return tags;
        }
    }

    @Override
    public final Spannable buildText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20785);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else if (this.sourceSection == MessageScene.ANCHOR_MESSAGE_FILTER) {
            String content = this.message.content;
            if (this.message.getContentImage() != null && !ListUtils.isEmpty(this.message.getContentImage().getUrls())) {
                // Appends the same " * " stub that getAvatarImage sets on the image; content "hi"
                // with an image gives "hi * ".
                content = content + " * ";
            }

            return TextMessageUtils.buildUserText(this.message.user, " ", content, this.resolveColor(DisplayMode.NORMAL), this.resolveBgColor(DisplayMode.NORMAL), false);
        } else {
            // Outside the filter scene the separator is a full-width colon and the colors use
            // DISPLAY_TEXT mode.
            return TextMessageUtils.buildUserText(this.message.user, "：", this.message.content, this.resolveColor(DisplayMode.DISPLAY_TEXT), this.resolveBgColor(DisplayMode.DISPLAY_TEXT), false);
        }
    }

    @Override
    public final Spannable buildGameText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20779);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            // Same layout as the non-filter buildText, but with GAME mode colors.
            return TextMessageUtils.buildUserText(this.message.user, "：", this.message.content, this.resolveColor(DisplayMode.GAME), this.resolveBgColor(DisplayMode.GAME), false);
        }
    }

    @Override
    public final void openUserProfile() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20784).isSupported) {
            if (this.getUser() == null) {
                return;
            }

            UserProfileEvent event = new UserProfileEvent(this.getUser());
            event.mSource = "personal_profile";
            event.mReportTypeForLog = "data_card_audience";
            if (this.message != null) {
                // The report model is keyed by the secure uid when there is one, else by the
                // numeric user id.
                if (TextUtils.isEmpty(this.getUser().getSecUid())) {
                    event.mCommentReportModel = new CommentReportModel(this.getUserId(), this.message.getReportData(), this.message.getMessageId(), 1);
                } else {
                    event.mCommentReportModel = new CommentReportModel(this.getUser().getSecUid(), this.message.getReportData(), this.message.getMessageId(), 1);
                }
            }

            EventBus.getInstance().post(event);
        }

    }

    @Override
    public final Spannable getText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20787);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            // Called only to fill textCache; its return value is not used.
            super.getText();
            // The emoji size is 16dp converted to pixels; the parsed result is written back into
            // textCache, so getTextHolder and later calls see it.
            this.textCache.text = ServiceManager.getService(EmojiService.class).parseEmoji(this.textCache.text, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 16.0F));
            return this.textCache.text;
        }
    }

    @Override
    public final SpannableHolder getTextHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20781);
        if (result.isSupported) {
            return (SpannableHolder) result.result;
        } else {
            // Fills or rebuilds the cache through the base route before the emoji pass.
            super.getTextHolder();
            this.textCache.text = ServiceManager.getService(EmojiService.class).parseEmoji(this.textCache.text, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 16.0F));
            return this.textCache;
        }
    }

    @Override
    public final Spannable getDisplayText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20777);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            // The base method fills displayText from buildGameText, which here is never null, so
            // the emoji pass then runs on that cached text.
            super.getDisplayText();
            this.displayText = ServiceManager.getService(EmojiService.class).parseEmoji(this.displayText, (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 16.0F));
            return this.displayText;
        }
    }

    @Override
    public final int getPrimaryColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20780);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // DISPLAY_TEXT mode makes buildRenderParams color server display text the same way as
            // the non-filter buildText.
            return this.resolveColor(DisplayMode.DISPLAY_TEXT);
        }
    }

    @Override
    public final int getSecondaryColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20778);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return this.resolveBgColor(DisplayMode.DISPLAY_TEXT);
        }
    }

    @Override
    public final ImageModel getAvatarImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect15, false, 20783);
        if (result.isSupported) {
            return (ImageModel) result.result;
        } else {
            // Returns null when the comment has no image; otherwise the message's own image object
            // is given the " * " stub used in buildText.
            ImageModel icon = this.message.getContentImage();
            if (icon != null) {
                icon.setIconStub(" * ");
            }

            return icon;
        }
    }
}
