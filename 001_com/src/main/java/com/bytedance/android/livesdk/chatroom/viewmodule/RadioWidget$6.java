/*
 * Animator listener for the title: at the start it shows the title text only if that text is
 * non-empty, and at the end it hides the seat view.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RadioWidget$6 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final RadioWidget widget;

    RadioWidget$6(RadioWidget radioWidget) {
        this.widget = radioWidget;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // An empty title stays hidden, so the animation shows nothing.
        if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 24308).isSupported && !TextUtils.isEmpty(this.widget.titleText.getText())) {
            this.widget.titleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 24309).isSupported) {
            // The seat view is hidden whatever the title text contained.
            this.widget.seatView.setVisibility(View.GONE);
        }
    }
}
