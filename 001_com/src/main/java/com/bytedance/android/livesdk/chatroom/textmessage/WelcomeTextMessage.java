/*
 * Builds the welcome line for a WelcomeMessage: the user's nickname followed by a formatted
 * resource string that takes the member id. buildText returns null when the message, the app
 * context, the nickname or the member info is missing. It applies a name color over the nickname
 * and over the tail, and a fixed color over the six characters right after the nickname. When the
 * welcomed user is the current user and member info exists, every call to buildText also posts a
 * Payload with the member text on the EventBus. buildGameText builds the same words without
 * validation and colors them in one color.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.HostContext;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles;
import com.bytedance.android.livesdk.message.model.WelcomeMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WelcomeTextMessage extends BaseTextMessage2<WelcomeMessage> {
  public static ChangeQuickRedirect patchRedirect;
  public WelcomeTextMessage(WelcomeMessage welcomeMessage) {
    super(welcomeMessage);
  }

  /**
   * Read once, when the instance is created, from the host service; the name color and the self
   * check both depend on it.
   */
  private CurrentUser currentUser = TTLiveSDKContext.getHostService().user().getCurrentUser();
  private boolean isHighlighted;

  /**
   * A return value of 0 means "no name color": buildText then skips both name spans and leaves the
   * nickname and tail uncolored.
   */
  private int getNameColorRes() {
    if (currentUser == null || message.user == null) {
      return 0;
    }

    return 2131627093;
  }

  @Override
  public final User getUser() {
    return message.user;
  }

  @Override
  public final boolean showsUser() {
    return false;
  }

  @Override
  public final Spannable buildText() {
   PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20938);
   if (result.isSupported) {
    return (Spannable) result.result;
   }
    // Returns null when the message or the app context is missing, so callers must handle a
    // missing line.
    if (message == null) {
      return null;
    }
    Context appContext = TTLiveSDKContext.getHostService().appContext().context();
    if (appContext == null) {
      return null;
    }

    // Compares the current user's id with the sender's id to detect that the welcome is for the
    // viewer.
    if (currentUser != null && message.user != null) {
      User user = message.user;

      boolean isSelf = currentUser.getId() == user.getId();
      if (isSelf && message.memberInfo != null) {
        // The Payload is posted before the nickname and id checks, so it can go out even when this
        // call then returns null.
        EventBus.getInstance()
            .post(new Payload(message.memberInfo.text));
      }
    }

    User user = message.user;
    WelcomeMessage.MemberInfo memberInfo = message.memberInfo;
    String nickname = user != null ? user.getNickName() : null;
    String id = null;
    if (memberInfo != null) {
      // String.valueOf never yields an empty string, so the id check below only rejects a message
      // with no member info.
      id = String.valueOf(memberInfo.id);
    }

    if (TextUtils.isEmpty(nickname)) {
      return null;
    }

    if (TextUtils.isEmpty(id)) {
      return null;
    }

    StringBuilder builder = new StringBuilder();
    // The nickname is followed by the formatted resource text, with the id string as its argument.
    builder.append(nickname).append(appContext.getString(2131572005, id));
    SpannableStringBuilder spannableStringBuilder =
        new SpannableStringBuilder(builder.toString());
    int nameColorRes = getNameColorRes();
    // The nickname span covers [0, nickname.length()); for a nickname "abc" that is characters 0
    // to 2.
    if (nameColorRes != 0) {
      spannableStringBuilder
          .setSpan(new ForegroundColorSpan(
                  appContext.getResources().getColor(nameColorRes)), 0,
              nickname.length(),
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }
    // A fixed color covers the six characters right after the nickname; for "abc" that is
    // positions 3 to 8.
    spannableStringBuilder.setSpan(
        new ForegroundColorSpan(
            appContext.getResources().getColor(2131627092)),
        nickname.length(), nickname.length() + 6,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // The rest of the text after those six characters goes back to the name color.
    if (nameColorRes != 0) {
      spannableStringBuilder
          .setSpan(new ForegroundColorSpan(
                  appContext.getResources().getColor(nameColorRes)),
              nickname.length() + 6, spannableStringBuilder.length(),
              Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    return spannableStringBuilder;
  }

  @Override
  public final Spannable buildGameText() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20937);
    if (result.isSupported) {
     return (Spannable) result.result;
   }
    // Plain welcome text: nickname followed by the member info line
    WelcomeMessage welcomeMessage = message;
    // The welcome message's own patch proxy may supply the text; otherwise the text is assembled
    // here from the nickname and the member info.
    PatchProxyResult textResult = PatchProxy.proxy(new Object[0], welcomeMessage, WelcomeMessage.patchRedirect, false, 34987);
    String text;
    if (textResult.isSupported) {
      text = (String) textResult.result;
    } else {
      StringBuilder builder = new StringBuilder();
      // With no host context the text stays empty, and with no user or member info that part is
      // simply left out.
      Context context = HostContext.getContext();
      if (context != null) {
        if (welcomeMessage.user != null) {
          builder.append(welcomeMessage.user.getNickName());
        }
        if (welcomeMessage.memberInfo != null) {
          // Here the member id is passed as a Long, whereas buildText passes it as a string.
          builder.append(context.getString(2131572005, Long.valueOf(welcomeMessage.memberInfo.id)));
        }
      }
      text = builder.toString();
    }
    DisplayMode mode = DisplayMode.GAME;
    // This color proxy may supply the color; otherwise it is the SYSTEM bubble style's textColor
    // when styles are enabled, or else a fixed resource.
    PatchProxyResult colorResult = PatchProxy.proxy(new Object[]{mode}, this, patchRedirect, false, 20939);
    int color;
    if (colorResult.isSupported) {
      color = (Integer) colorResult.result;
    } else if (ChatBubbleStyles.isEnabled()) {
      color = ChatBubbleStyles.getStyle(ChatBubbleStyles.Channel.SYSTEM, darkMode).textColor;
    } else {
      color = TextMessageUtils.resolveColor(2131626440);
    }
    return TextMessageUtils.buildColoredText(text, color);
  }

  /**
   * The event sent when the viewer's own welcome is built; it carries memberInfo.text. Its
   * constructor is package-private, so only this package creates instances.
   */
  public static final class Payload {
    public String text;

    Payload(String text) {
      this.text = text;
    }
  }
}
