/*
 * Renders an InteractMessage as the user's name and the content, separated by two spaces. When the
 * message is highlighted, which happens exactly when bubble styles are enabled, extra text is
 * passed along as well. Both colors come from the INTERACT bubble style when styles are enabled
 * outside ANCHOR_MESSAGE_FILTER. Otherwise NORMAL and DISPLAY_TEXT use scene-dependent resources,
 * with ANCHOR_COMMENT_SECTION forcing one shared resource, and every other mode, such as GAME,
 * uses fixed resources. getPrimaryColor and getSecondaryColor expose the DISPLAY_TEXT name and
 * text colors.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.chatroom.textmessage.InteractMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class InteractTextMessage extends BaseTextMessage2<InteractMessage> {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Returns the resolved name color for the given mode; unlike the text color, the normal-mode
   * base value comes from the common service for sourceSection.
   */
  private int getNameStringRes(BaseTextMessage2.DisplayMode usage) {
   PatchProxyResult result = PatchProxy.proxy(new Object[]{usage}, this, patchRedirect, false, 20887);
   if (result.isSupported) {
    return (Integer) result.result;
   }
    if (ChatBubbleStyles.isEnabled()) {
      if (sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER) {
        return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.INTERACT, darkMode)
            .nameColor;
      }
    }
    // NORMAL and DISPLAY_TEXT share one branch, and any other mode, GAME included, gets a single
    // fixed resource.
    if (usage == DisplayMode.NORMAL || usage == DisplayMode.DISPLAY_TEXT) {
      int config = AppDependenciesImpl.getInstance().getCommonService().getNameColorRes(sourceSection);
      // In the anchor comment section the service value is replaced by the same resource that the
      // text color uses there, so the name and the content share one color.
      if (sourceSection == MessageScene.ANCHOR_COMMENT_SECTION) {
        config = 2131626271;
      }
      return TextMessageUtils.resolveColor(config);
    } else {
      return TextMessageUtils.resolveColor(2131626440);
    }
  }

  /**
   * Returns the resolved text color; in normal and display modes the base value is a fixed
   * resource rather than a service lookup.
   */
  private int getTextStringRes(DisplayMode usage) {
   PatchProxyResult result = PatchProxy.proxy(new Object[]{usage}, this, patchRedirect, false, 20894);
   if (result.isSupported) {
    return (Integer) result.result;
   }
    if (ChatBubbleStyles.isEnabled()) {
      if (sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER) {
        return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.INTERACT, darkMode)
            .textColor;
      }
    }
    // As with the name color, ANCHOR_COMMENT_SECTION overrides the normal-mode value and any other
    // mode gets its own fixed resource.
    if (usage == DisplayMode.NORMAL || usage == DisplayMode.DISPLAY_TEXT) {
      AppDependenciesImpl.getInstance().getCommonService();
      int config = 2131626790;
      if (sourceSection == MessageScene.ANCHOR_COMMENT_SECTION) {
        config = 2131626271;
      }
      return TextMessageUtils.resolveColor(config);
    } else {
      return TextMessageUtils.resolveColor(2131627319);
    }
  }

  public InteractTextMessage(InteractMessage interactMessage, MessageScene sourceSectionManager) {
    super(interactMessage, sourceSectionManager);
  }

  @Override
  public final User getUser() {
    return message.user;
  }

  @Override
  public final boolean showsUser() {
    return true;
  }

  @Override
  public final List<Integer> getUserTags() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20892);
    if (result.isSupported) {
     return (List) result.result;
   }
    if (message == null) return super.getUserTags();
    return super.getUserTags();
  }

  @Override
  public final Spannable buildText() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20893);
   if (result.isSupported) {
    return (Spannable) result.result;
   }
    // extraText stays null unless the message is highlighted, so the extra part appears only when
    // bubble styles are on.
    String extraText = isHighlighted() ? getExtraText() : null;
    return TextMessageUtils.buildUserText(message.user, "  ",
        message.getContent(), getNameStringRes(DisplayMode.NORMAL),
        getTextStringRes(DisplayMode.NORMAL), false,
        extraText);
  }

  @Override
  public final Spannable buildGameText() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20889);
   if (result.isSupported) {
    return (Spannable) result.result;
   }
    // Same construction as buildText, but with GAME-mode colors.
    String extraText = isHighlighted() ? getExtraText() : null;
    return TextMessageUtils.buildUserText(message.user, "  ",
        message.getContent(), getNameStringRes(DisplayMode.GAME),
        getTextStringRes(DisplayMode.GAME), false,
        extraText);
  }

  @Override
  public final int getPrimaryColor() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20890);
   if (result.isSupported) {
    return (Integer) result.result;
   }
    // The primary color is the DISPLAY_TEXT name color, so with styles off in
    // ANCHOR_COMMENT_SECTION it is the shared override color.
    return getNameStringRes(DisplayMode.DISPLAY_TEXT);
  }

  @Override
  public final int getSecondaryColor() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20888);
   if (result.isSupported) {
    return (Integer) result.result;
   }
    return getTextStringRes(DisplayMode.DISPLAY_TEXT);
  }

  @Override
  public final boolean isHighlighted() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20891);
   if (result.isSupported) {
    return (Boolean) result.result;
   }
    // Highlighting follows the global bubble-style switch and does not depend on the message's
    // contents.
    return ChatBubbleStyles.isEnabled();
  }
}
