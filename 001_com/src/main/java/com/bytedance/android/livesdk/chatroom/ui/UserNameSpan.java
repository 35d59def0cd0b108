/*
 * Styles a user's name in chat text with a fixed color and no underline. It passes clicks on to
 * onClick only when the span was built as clickable.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.text.TextPaint;
import android.view.View;

import com.bytedance.android.live.base.model.user.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserNameSpan extends ClickableUserSpan {
    public static ChangeQuickRedirect patchRedirect;
    private final boolean clickable;
    private final int color;
    private final User user;

    public final void onClick(View view) {
    }

    public UserNameSpan(User user, int color, boolean clickable) {
        this.user = user;
        this.color = color;
        this.clickable = clickable;
    }

    @Override
    public final void handleClick(View view) {
        // When clickable is false, handleClick returns at once and the name acts as plain colored
        // text.
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 22506).isSupported && this.clickable) {
            onClick(view);
        }
    }

    public final void updateDrawState(TextPaint textPaint) {
        if (!PatchProxy.proxy(new Object[]{textPaint}, this, patchRedirect, false, 22507).isSupported) {
            // The underline is cleared and the color set on every draw-state update.
            textPaint.setUnderlineText(false);
            textPaint.setColor(this.color);
        }
    }
}
