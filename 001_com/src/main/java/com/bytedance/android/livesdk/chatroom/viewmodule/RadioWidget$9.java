/*
 * Animator listener that, when its animation ends, hides and clears the title text and brings back
 * the seat view fully opaque. It posts an EmptyHolder on the event bus only while the widget is in
 * linking mode.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.liveinteract.api.model.holder.EmptyHolder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RadioWidget$9 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    final RadioWidget widget;

    RadioWidget$9(RadioWidget radioWidget) {
        this.widget = radioWidget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 24312).isSupported) {
            this.widget.titleText.setVisibility(View.GONE);
            this.widget.titleText.setText("");
            // Alpha is reset to 1 before the view is made visible, so any transparency left from
            // an earlier animation is cleared.
            this.widget.seatView.setAlpha(1.0f);
            this.widget.seatView.setVisibility(View.VISIBLE);
            // isLinking is set by the FlagHolder observer, so the event goes out only while a link
            // is active.
            if (this.widget.isLinking) {
                EventBus.getInstance().post(new EmptyHolder());
            }
        }
    }
}
