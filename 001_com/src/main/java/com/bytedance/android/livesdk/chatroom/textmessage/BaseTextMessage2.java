/*
 * Wraps one chat message of type T for the comment list and builds its styled text lazily, caching
 * it in textCache. getTextHolder chooses the route: if the message supports server display text
 * and the scene is not ANCHOR_MESSAGE_FILTER, buildDisplayText fills the cache from the message's
 * TextMessage pattern using colors from buildRenderParams; otherwise the subclass's buildText
 * result is stored. getDisplayText keeps a separate lazy cache, displayText, filled from
 * buildGameText. Subclasses supply getUser, showsUser and buildText, and the user they return
 * drives clicks, replies, badges, the honor icon and the self label. Many methods first offer the
 * call to PatchProxy and return its result when isSupported is true.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.i18n.I18nProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.CommentInputEvent;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.model.SpannableHolder;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.chatroom.style.ChatResourceProvider;
import com.bytedance.android.livesdk.message.MessageFormatter;
import com.bytedance.android.livesdk.message.model.AnchorTextMessage;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdkapi.config.LiveSdkFlags;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;
import java.util.List;

/**
 * 封装消息数据。另外兼容游戏和非游戏两种渲染逻辑。
 */
public abstract class BaseTextMessage2<T extends BaseMessage> {
    /**
     * Passed to every PatchProxy.proxy call in this class; subclasses pass their own static field
     * instead.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Starts as the constructor's type, 0 by default, and is set to 2 by initBadgeType when the
     * user has an animated badge.
     */
    public int displayType;
    /**
     * Selects the dark palette in ChatBubbleStyles.getColors for the primary and secondary colors;
     * nothing in this class sets it.
     */
    public boolean darkMode;
    public int mode;
    /**
     * Defaults to AUDIENCE_COMMENT_SECTION; ANCHOR_MESSAGE_FILTER makes getTextHolder skip the
     * display-text route.
     */
    public MessageScene sourceSection;
    /**
     * Compared with getUserId in sendCommentEvent to mark a reply to oneself; this class never
     * assigns it, so it stays 0 unless set from outside.
     */
    public long currentUserId;
    public T message;
    /**
     * Counts as empty while its text is null or an empty string, so getTextHolder rebuilds on each
     * call until a non-empty text arrives; buildDisplayText may replace the holder object itself.
     */
    public SpannableHolder textCache;
    /**
     * Lazy cache for getDisplayText; while buildGameText returns null it stays null and is rebuilt
     * on the next call.
     */
    public Spannable displayText;
    public boolean flagEnabled;
    public Layout textLayout;
    public Layout nameLayout;
    /**
     * Fallback id for getMessageId2, set through setMessageId.
     */
    private long messageId;
    public boolean showBadges;
    /**
     * When non-null, getNewUserBadges returns this list instead of the user's own badges.
     */
    public List<ImageModel> newUserBadges;

    /**
     * Chains with type 0, then scans the badges. The (message, type) constructor alone does not
     * run the badge scan.
     */
    public BaseTextMessage2(T t) {
        this(t, 0);

        initBadgeType();
    }

    /**
     * Every other constructor chains through this one, so these defaults are in place before
     * sourceSection is overwritten and before initBadgeType calls the subclass getUser, which at
     * that point can rely only on fields set here, such as message.
     */
    public BaseTextMessage2(T message, int type) {
        sourceSection = MessageScene.AUDIENCE_COMMENT_SECTION;
        textCache = new SpannableHolder();
        flagEnabled = false;
        showBadges = false;
        newUserBadges = null;
        this.message = message;
        displayType = type;
    }

    /**
     * sourceSection is assigned after the chained constructor, so it replaces the default
     * AUDIENCE_COMMENT_SECTION.
     */
    public BaseTextMessage2(T message, MessageScene sourceSection) {
        this(message, 0);
        this.sourceSection = sourceSection;

        initBadgeType();
    }

    public BaseTextMessage2(T message, MessageScene sourceSection, int type) {
        this(message, type);
        this.sourceSection = sourceSection;

        initBadgeType();
    }

    /**
     * Gives displayType 2 when any of the user's badge images is animated; with no user, an empty
     * list or no animated badge, displayType keeps the constructor's value.
     */
    private void initBadgeType() {
        User user;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20758).isSupported || (user = getUser()) == null) {
            return;
        }
        List<ImageModel> badgeImageList = user.getBadgeImageList();
        if (Lists.isEmpty(badgeImageList)) {
            return;
        }
        Iterator iterator = badgeImageList.iterator();

        // Advances until an animated badge is found or the list runs out; for badges [static,
        // animated] the second next() is animated, the loop exits and displayType becomes 2.
        do {
            if (!iterator.hasNext()) {
                return;
            }
        } while(!((ImageModel)iterator.next()).isAnimated());

        displayType = 2;
    }

    /**
     * Supplies the systemColor of buildRenderParams: with bubble styles on, the SYSTEM channel
     * secondary color in light mode, since darkMode is not passed; otherwise the default chat text
     * color.
     */
    private int resolveBackgroundColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20755);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ChatBubbleStyles.isEnabled() ? ChatBubbleStyles.getColors(ChatBubbleStyles.Channel.SYSTEM, false).secondaryColor : ChatResourceProvider.INSTANCE.getChatTextRes(MessageScene.DEFAULT);
        }
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public final BaseTextMessage2 setMessageId(long messageId) {
        this.messageId = messageId;
        return this;
    }

    /**
     * Posts a comment-input event prefilled with the author's formatted name; the extra records
     * the author id and whether it equals currentUserId. Returns false and posts nothing when
     * there is no user; context is not read.
     */
    public final boolean sendCommentEvent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 20763);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.getUser() == null) {
            return false;
        } else {
            CommentInputEvent commentEvent = new CommentInputEvent(1, MessageFormatter.formatUserName(this.getUser()));
            commentEvent.setExtra(new CommentInputEvent.Extra("", this.getUserId() == this.currentUserId, this.getUserId(), 2));
            EventBus.getInstance().post(commentEvent);
            return true;
        }
    }

    /**
     * May return null; the methods here that need the user test for null first, and getUserId
     * turns a missing user into 0.
     */
    public abstract User getUser();

    /** A click on the line opens the author's profile. */
    public void handleClick() {
        openUserProfile();
    }

    /** A long press on the line answers the author in the comment input. */
    public boolean handleLongClick(Context context) {
        return sendCommentEvent(context);
    }

    /**
     * Gates getHonorImage and getNewUserBadges; when false both return null.
     */
    public abstract boolean showsUser();

    /**
     * Returns one of two fixed color strings depending on whether chat bubble styles are enabled.
     */
    public String getBackgroundColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20766);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return ChatBubbleStyles.isEnabled() ? "#33000000" : "#3d000000";
        }
    }

    /**
     * Null unless the user is shown, the global hideUserHonor flag is off, and both the user and
     * the user's honor exist.
     */
    public final ImageModel getHonorImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20752);
        if (result.isSupported) {
            return (ImageModel) result.result;
        } else if (this.showsUser() && !LiveSdkFlags.hideUserHonor) {
            User user = this.getUser();
            if (user == null) {
                return null;
            } else {
                return user.getUserHonor() == null ? null : user.getUserHonor().getIcon();
            }
        } else {
            return null;
        }
    }

    public final List<ImageModel> getNewUserBadges() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20759);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            User user;
            if (!this.showsUser() || (user = this.getUser()) == null) {
                return null;
            }
            return this.newUserBadges != null ? this.newUserBadges : user.getNewUserBadges();
        }
    }

    public List<Integer> getUserTags() {
        return null;
    }

    /**
     * Fallback text stored by getTextHolder; a null result leaves the cache empty, so the next
     * getTextHolder call builds again.
     */
    public abstract Spannable buildText();

    public Spannable buildGameText() {
        return null;
    }

    /**
     * Posts a bare profile event for the author; does nothing when there is no user.
     */
    public void openUserProfile() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20756).isSupported) {
            if (this.getUser() == null) {
                return;
            }

            UserProfileEvent event = new UserProfileEvent(this.getUser());
            EventBus.getInstance().post(event);
        }

    }

    /**
     * Returns only the Spannable, after getTextHolder has filled the cache if needed.
     */
    public Spannable getText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20757);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            SpannableHolder spannableHolder = this.getTextHolder();
            return spannableHolder.text;
        }
    }

    public SpannableHolder getTextHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20764);
        if (result.isSupported) {
            return (SpannableHolder) result.result;
        } else {
            // Emptiness is judged by toString, so a Spannable with spans but no characters counts
            // as empty and is rebuilt.
            if (this.textCache.text == null || TextUtils.isEmpty(this.textCache.text.toString())) {
                // The display-text route does not fall back to buildText; if it produces nothing,
                // the holder is returned still empty.
                if (this.message.supportDisplayText() && this.sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER) {
                    this.buildDisplayText();
                } else {
                    this.textCache.text = this.buildText();
                }
            }

            return this.textCache;
        }
    }

    // Fills the cache from the server display text: the anchor variant when the current user is the anchor,
    // and the localized pattern when there is one, else the default pattern.
    private void buildDisplayText() {
        // Leaves textCache untouched when there is no baseMessage or display text.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20753).isSupported
                || this.message.baseMessage == null || this.message.baseMessage.displayText == null) {
            return;
        }
        T msg = this.message;
        TextMessage text;
        if (msg instanceof AnchorTextMessage) {
            AnchorTextMessage anchorMessage = (AnchorTextMessage) msg;
            if (anchorMessage.currUserIsAnchor && anchorMessage.anchorText != null) {
                text = anchorMessage.anchorText;
            } else {
                text = anchorMessage.baseMessage.displayText;
            }
        } else {
            text = msg.baseMessage.displayText;
        }
        String localized = null;
        String defaultPattern = text.defaultPattern;
        if (text.key != null) {
            localized = ServiceManager.getService(I18nProvider.class).getI18nString(text.key);
        }
        // With both strings null the cache is unchanged. An empty localized string falls back to
        // the default: key found as "" with default "x" gives pattern "x"; a non-empty localized
        // string wins over the default.
        if (localized != null || defaultPattern != null) {
            String pattern = localized;
            if (TextUtils.isEmpty(localized)) {
                pattern = defaultPattern;
            }
            // Replaces the holder object, so a holder reference taken before this call keeps the
            // old text.
            this.textCache = TextMessageUtils2.buildHolder(pattern, text, this.buildRenderParams());
        }
    }

    /**
     * Gift, pattern and user pieces all take getSecondaryColor, so a subclass override of that
     * method recolors all three; currentUserId comes from the host user service, not from the
     * field of the same name.
     */
    public final TextMessageUtils2.TextPieceConfig buildRenderParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20765);
        if (result.isSupported) {
            return (TextMessageUtils2.TextPieceConfig) result.result;
        } else {
            TextMessageUtils2.TextPieceConfig config = TextMessageUtils2.createConfig();
            config.primaryColor = this.getPrimaryColor();
            config.giftColor = this.getSecondaryColor();
            config.patternColor = this.getSecondaryColor();
            config.userColor = this.getSecondaryColor();
            config.systemColor = this.resolveBackgroundColor();
            config.highlighted = this.isHighlighted();
            config.currentUserId = ServiceManager.getService(UserHostService.class).user().getCurrentUserId();
            return config;
        }
    }

    public Spannable getDisplayText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20750);
        if (result.isSupported) {
            return (Spannable) result.result;
        } else {
            // Built only once when buildGameText returns non-null; later changes in the message
            // are not seen.
            if (this.displayText == null) {
                this.displayText = this.buildGameText();
            }

            return this.displayText;
        }
    }

    /**
     * Returns 0 when there is no user.
     */
    public final long getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20754);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            return this.getUser() == null ? 0L : this.getUser().getId();
        }
    }

    public int getExtraWidth() {
        return 0;
    }

    /**
     * Bubble styles on: DEFAULT channel primary color for the current darkMode; off: the default
     * chat text color.
     */
    public int getPrimaryColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20762);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ChatBubbleStyles.isEnabled() ? ChatBubbleStyles.getColors(ChatBubbleStyles.Channel.DEFAULT, this.darkMode).primaryColor : ChatResourceProvider.INSTANCE.getChatTextRes(MessageScene.DEFAULT);
        }
    }

    /**
     * When bubble styles are off this returns the same color as getPrimaryColor, so pattern and
     * name then share one color.
     */
    public int getSecondaryColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20760);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            return ChatBubbleStyles.isEnabled() ? ChatBubbleStyles.getColors(ChatBubbleStyles.Channel.DEFAULT, this.darkMode).secondaryColor : ChatResourceProvider.INSTANCE.getChatTextRes(MessageScene.DEFAULT);
        }
    }

    /**
     * Fed into the highlighted flag of buildRenderParams.
     */
    public boolean isHighlighted() {
        return false;
    }

    public final String getSelfLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20751);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // A missing user gives id 0, so the label is returned too when the current user id is
            // also 0.
            return ServiceManager.getService(UserHostService.class).user().getCurrentUserId() == this.getUserId() ? ResourceUtils.getAppString(2131570147) : null;
        }
    }

    public final long getMessageId2() {
        // The server sequence id wins. The id from setMessageId is used only when baseMessage is
        // absent or its messageId is 0.
        return this.message.baseMessage != null && this.message.baseMessage.messageId != 0L ? this.message.baseMessage.messageId : this.messageId;
    }

    public ImageModel getAvatarImage() {
        return null;
    }

    /** The text that a highlighted line adds after its own; none unless the item gives one. */
    public String getExtraText() {
        return null;
    }

    /**
     * Chooses the color source in ChatTextMessage's resolveColor and resolveBgColor.
     */
    public static enum DisplayMode {
        NORMAL,
        GAME,
        DISPLAY_TEXT,
        MESSAGE_FILTER;

        public static ChangeQuickRedirect changeQuickRedirect;

        DisplayMode() {
        }
    }

    /**
     * Receives the mutable copy made by BitmapCopyCallback.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public interface SpannableCallback {
        void onSpannableReady(Spannable spannable);
    }
}
