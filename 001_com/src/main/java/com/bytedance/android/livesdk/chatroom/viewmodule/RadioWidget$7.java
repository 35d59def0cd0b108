/*
 * Animator listener that, when the animation starts, shows the first tip view fully transparent,
 * but only if the first tip text is non-empty.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RadioWidget$7 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final RadioWidget widget;

    RadioWidget$7(RadioWidget radioWidget) {
        this.widget = radioWidget;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 24310).isSupported && !TextUtils.isEmpty(this.widget.firstTipText.getText())) {
            this.widget.firstTipView.setVisibility(View.VISIBLE);
            // Alpha starts at 0, so the view appears only as the animator raises its opacity.
            this.widget.firstTipView.setAlpha(0.0f);
        }
    }
}
