/*
 * Turns a ChatTextMessage into a chat line made of the sender's name and the message content, with
 * the name and text colors chosen per scene. When bubble styles are enabled and the scene is not
 * ANCHOR_MESSAGE_FILTER, both colors come from the CHAT bubble style for the current dark mode;
 * otherwise they come from the common service's per-scene color resources. The filter scene also
 * changes the constructor's third argument and the separator that buildText uses. getText,
 * getTextHolder and getDisplayText let the base class run first and then pass its result through
 * the emoji service at a 16dp icon size. openUserProfile posts a UserProfileEvent that carries a
 * comment report model.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.emoji.api.EmojiService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.CommentReportModel;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.model.SpannableHolder;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class AnchorTextMessage extends BaseTextMessage2<ChatTextMessage> {

  /**
   * Passed to every PatchProxy.proxy call in this class; whenever the returned result has
   * isSupported set, the method returns that result cast to its own type and skips the body below.
   */
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Returns a resolved name color: the CHAT bubble style's nameColor when bubble styles are
   * enabled, otherwise the common service's name color resource for sourceSection, resolved
   * through TextMessageUtils.resolveColor.
   */
  private int getNameColorRes(DisplayMode usage) {
   PatchProxyResult result = PatchProxy.proxy(new Object[]{usage}, this, patchRedirect, false, 20877);
   if (result.isSupported) {
    return (Integer) result.result;
   }
    if (ChatBubbleStyles.isEnabled()) {
      // In the anchor filter scene the bubble style is bypassed even when styles are enabled, so
      // that scene always gets the service's per-scene color.
      if (sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER) {
        return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.CHAT, darkMode)
            .nameColor;
      }
    }
    return TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getNameColorRes(sourceSection));
  }

  /**
   * Same selection as the name color, but it reads the style's textColor and the service's text
   * color resource.
   */
  private int getTextColorRes(DisplayMode usage) {
   PatchProxyResult result = PatchProxy.proxy(new Object[]{usage}, this, patchRedirect, false, 20885);
   if (result.isSupported) {
    return (Integer) result.result;
   }
    if (ChatBubbleStyles.isEnabled()) {
      if (sourceSection != MessageScene.ANCHOR_MESSAGE_FILTER) {
        return ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.CHAT, darkMode)
            .textColor;
      }
    }
    return TextMessageUtils.resolveColor(AppDependenciesImpl.getInstance().getCommonService().getTextColorRes(sourceSection));
  }

  /**
   * In the ANCHOR_MESSAGE_FILTER scene the third argument is 5; in every other scene it is 0.
   */
  public AnchorTextMessage(ChatTextMessage chatMessage, MessageScene sourceSectionManager) {
    super(chatMessage, sourceSectionManager,
        (sourceSectionManager == MessageScene.ANCHOR_MESSAGE_FILTER) ? 5 : 0);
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
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20881);
    if (result.isSupported) {
     return (List) result.result;
    }
    // This class adds no tags of its own; once the proxy declines, it returns the base result.
    return super.getUserTags();
  }

  @Override
  public final Spannable buildText() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20884);
   if (result.isSupported) {
    return (Spannable) result.result;
   }
    // The filter scene joins the name and the content with a plain space and uses DISPLAY_TEXT
    // colors. All other scenes use the full-width colon "：" and NORMAL colors.
    if (sourceSection == MessageScene.ANCHOR_MESSAGE_FILTER) {
      return TextMessageUtils.buildUserText(message.user, " ",
          message.content,
          getNameColorRes(DisplayMode.DISPLAY_TEXT),
          getTextColorRes(DisplayMode.DISPLAY_TEXT),
          false);
    } else {
      return TextMessageUtils.buildUserText(message.user, "：",
          message.content,
          getNameColorRes(DisplayMode.NORMAL),
          getTextColorRes(DisplayMode.NORMAL),
          false);
    }
  }

  @Override
  public final Spannable buildGameText() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20879);
   if (result.isSupported) {
    return (Spannable) result.result;
  }
    // Game text always uses the full-width colon, whatever the scene, and it asks for colors in
    // GAME mode.
    return TextMessageUtils.buildUserText(message.user, "：",
        message.content,
        getNameColorRes(DisplayMode.GAME),
        getTextColorRes(DisplayMode.GAME),
        false);
  }

  @Override
  public final void openUserProfile() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20883).isSupported) {
      return;
    }
    User user = getUser();
    // Without a sender there is no profile to open, so no event is posted.
    if (user == null) {
      return;
    }
    UserProfileEvent event = new UserProfileEvent(getUser());
    event.mSource = "live_barrage";
    // The report model is attached only when a message is present. It identifies the sender by
    // secUid when that is non-empty and otherwise by getUserId(); for example, a secUid of ""
    // falls back to the numeric user id.
    if (message != null) {
      if (TextUtils.isEmpty(getUser().getSecUid())) {
        event.mCommentReportModel =
            new CommentReportModel(getUserId(), message.getReportData(), message.getMessageId(), 2);
      } else {
        event.mCommentReportModel =
            new CommentReportModel(getUser().getSecUid(), message.getReportData(), message.getMessageId(), 2);
      }
    }
    // The event is posted even when the message is null, in which case it carries no report model.
    EventBus.getInstance().post(event);
  }

  @Override
  public final Spannable getText() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20886);
   if (result.isSupported) {
    return (Spannable) result.result;
   }
    // The order matters: the base call runs first, and the emoji pass then reads and replaces
    // whatever the base left in textCache.text.
    super.getText();
    // The 16dp emoji size is converted to pixels against the app context and truncated to an int.
    textCache.text = ServiceManager.getService(EmojiService.class).parseEmoji(textCache.text,
        (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 16.0F));
    return textCache.text;
  }

  @Override
  public final SpannableHolder getTextHolder() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20880);
   if (result.isSupported) {
    return (SpannableHolder) result.result;
   }
    // Same emoji pass as getText, but the whole holder is returned rather than only its text.
    super.getTextHolder();
    textCache.text = ServiceManager.getService(EmojiService.class).parseEmoji(textCache.text,
        (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 16.0F));
    return textCache;
  }

  @Override
  public final Spannable getDisplayText() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20878);
   if (result.isSupported) {
    return (Spannable) result.result;
   }
    // The emoji-parsed result overwrites the displayText field, so later reads of the field see
    // the parsed text.
    super.getDisplayText();
    displayText = ServiceManager.getService(EmojiService.class).parseEmoji(displayText,
        (int) UIUtils.dip2Px(ResourceUtils.getAppContext(), 16.0F));
    return displayText;
  }
  @Override
  public final ImageModel getAvatarImage() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20882);
   if (result.isSupported) {
    return (ImageModel) result.result;
  }
    // The avatar is the image of the message's badge. It is null when there is no badge or the
    // badge has no image, and the " * " icon stub is set only on a non-null image.
    ImageModel badge = null;
    if (message.badge != null) {
      badge = message.badge.image;
    }
    if (badge != null) {
      badge.setIconStub(" * ");
    }
    return badge;
  }
}
