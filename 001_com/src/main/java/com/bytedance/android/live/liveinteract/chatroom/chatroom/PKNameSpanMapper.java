/*
 * Rx mapping function that turns the other PK user into the banner text. It formats a string
 * resource with both nicknames, plus the effect name when an effect is set, then colors each
 * nickname where it first appears. When the patch hook handles either call, the hook's result is
 * returned instead.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.model.linkmic.EffectItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class PKNameSpanMapper implements Function {
    public static ChangeQuickRedirect redirect;
    private final User user;
    private final EffectItem dataHolder;
    private final LinkPKMvpWidget widget;

    PKNameSpanMapper(LinkPKMvpWidget linkPKWidget, User user, EffectItem effectItem) {
        this.widget = linkPKWidget;
        this.user = user;
        this.dataHolder = effectItem;
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 10633);
        if (result.isSupported) {
            return result.result;
        }
        LinkPKMvpWidget linkPKWidget = this.widget;
        User user2 = this.user;
        EffectItem effectItem = this.dataHolder;
        User otherUser = (User) obj;
        PatchProxyResult widgetResult = PatchProxy.proxy(new Object[]{user2, effectItem, otherUser}, linkPKWidget, LinkPKMvpWidget.redirect, false, 10659);
        if (widgetResult.isSupported) {
            return (SpannableStringBuilder) widgetResult.result;
        }
        String nickName = user2.getNickName();
        String otherNickName = otherUser.getNickName();
        String text;
        // A nonzero effectId picks the resource that also takes effectName. Zero picks the
        // resource with only the two nicknames.
        if (effectItem.effectId != 0L) {
            text = linkPKWidget.context.getString(2131572081, new Object[]{nickName, otherNickName, effectItem.effectName});
        } else {
            text = linkPKWidget.context.getString(2131572082, new Object[]{nickName, otherNickName});
        }
        // indexOf returns the first occurrence, so equal nicknames give both spans the same range.
        // For example, the text "A vs A" colors only the first A. A nickname absent from the
        // formatted text yields -1, and setSpan then throws.
        int nickNameIndex = text.indexOf(nickName);
        int otherNickNameIndex = text.indexOf(otherNickName);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Each span runs from the name's start to start plus its length. For example, "Bob" found
        // at index 4 covers [4, 7).
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd064")), nickNameIndex, nickName.length() + nickNameIndex, 33);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd064")), otherNickNameIndex,
                otherNickName.length() + otherNickNameIndex, 33);
        return builder;
    }
}
