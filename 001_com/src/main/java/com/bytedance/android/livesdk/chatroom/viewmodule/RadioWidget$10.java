/*
 * Animator listener that, when its animation ends, hides the widget's first tip view and empties
 * its text.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RadioWidget$10 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final RadioWidget widget;

    RadioWidget$10(RadioWidget radioWidget) {
        this.widget = radioWidget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 24313).isSupported) {
            this.widget.firstTipView.setVisibility(View.GONE);
            // Clearing the text matters because the first-tip start listener only shows the view
            // when this text is non-empty.
            this.widget.firstTipText.setText("");
        }
    }
}
