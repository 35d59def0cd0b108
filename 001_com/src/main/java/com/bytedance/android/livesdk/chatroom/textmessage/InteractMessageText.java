/*
 * Renders a user interaction message as the sender's user text followed by a label chosen by who
 * is watching. The owner label is used when the logged-in user owns the current room, and the
 * viewer label otherwise. Text and background colours come from getIconRes and getBadgeRes. These
 * check a patch hook, then the INTERACT bubble style when custom styles are on and the scene is
 * not the anchor message filter, then resources picked by display mode. The self label is added
 * only when custom styles are on and dark mode is off. The game line differs only in its separator
 * and GAME colours.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.message.model.UserMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class InteractMessageText extends BaseTextMessage2<UserMessage> {
    public static ChangeQuickRedirect patchRedirect19;

    private int getIconRes(DisplayMode displayMode) {
        Object[] objArr = {displayMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect19;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20801);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The filter scene skips the custom style even when it is enabled, and falls to the mode
        // branches.
        if (ChatBubbleStyles.isCustomStyleEnabled() && this.sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.INTERACT, this.darkMode).textColor;
        } else if (displayMode == DisplayMode.NORMAL) {
            return TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getTextColorRes(this.sourceSection));
        } else {
            return TextMessageUtils.resolveColor(2131626440);
        }
    }

    private int getBadgeRes(DisplayMode displayMode) {
        Object[] objArr = {displayMode};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect19;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20807);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        } else if (ChatBubbleStyles.isCustomStyleEnabled() && this.sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER) {
            return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.INTERACT, this.darkMode).backgroundColor;
        } else {
            // The same filter-scene exception applies here. NORMAL and every other mode each
            // resolve their own fixed background resource.
            if (displayMode == DisplayMode.NORMAL) {
                return TextMessageUtils.resolveColor(2131626795);
            }
            return TextMessageUtils.resolveColor(2131627319);
        }
    }

    @Override
    public final boolean showsUser() {
        return true;
    }

    @Override
    public final User getUser() {
        return this.message.user;
    }

    private String initBadgeType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect19;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20806);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Room and user are read from services at call time, so the label reflects whoever is
        // logged in when the text is built.
        Room room = ServiceManager.getService(RoomService2.class).getCurrentRoom();
        // Suppose the owner id is 42. A current user id of 42 gives the owner label. A missing
        // room or owner, or any other id, gives the viewer label.
        if (room == null || room.getOwner() == null || room.getOwner().getId() != ServiceManager.getService(UserHostService.class).user().getUserId()) {
            return this.message.getViewerLabel();
        }
        return this.message.getOwnerLabel();
    }

    @Override
    public final List<Integer> getUserTags() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect19;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20804);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // After the patch hook, the base class's tags are returned unchanged.
        return super.getUserTags();
    }

    @Override
    public final Spannable buildText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect19;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20805);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        String initBadgeType = initBadgeType();
        String selfLabel;
        // Dark mode suppresses the self label even when the message is highlighted.
        if (this.darkMode || !isHighlighted()) {
            selfLabel = null;
        } else {
            selfLabel = getSelfLabel();
        }
        // Both colours use NORMAL mode here, whatever the scene.
        return TextMessageUtils.buildUserText(this.message.user, " ", initBadgeType, getIconRes(DisplayMode.NORMAL), getBadgeRes(DisplayMode.NORMAL), false, selfLabel);
    }

    @Override
    public final Spannable buildGameText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect19;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20802);
        if (proxy.isSupported) {
            return (Spannable) proxy.result;
        }
        String initBadgeType = initBadgeType();
        String selfLabel;
        if (this.darkMode || !isHighlighted()) {
            selfLabel = null;
        } else {
            selfLabel = getSelfLabel();
        }
        // The game line separates user and label with a full-width colon instead of a space.
        return TextMessageUtils.buildUserText(this.message.user, "：", initBadgeType, getIconRes(DisplayMode.GAME), getBadgeRes(DisplayMode.GAME), false, selfLabel);
    }

    @Override
    public final boolean isHighlighted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect19;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 20803);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Highlighted exactly when custom styles are enabled.
        return ChatBubbleStyles.isCustomStyleEnabled();
    }

    public InteractMessageText(UserMessage userMessage, MessageScene messageScene) {
        super(userMessage, messageScene);
    }
}
