/*
 * Bridges the slide animator's end to the widget it was built for by calling onSlideEnd. Android
 * also calls onAnimationEnd after a cancel, so a cancelled slide gets the same call.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** The entrance's slide-in ended: the widget shows its pull hint. */
final class LiveDrawerEntranceWidget$2 extends AnimatorListenerAdapter {
    private final LiveDrawerEntranceWidget widget;

    LiveDrawerEntranceWidget$2(LiveDrawerEntranceWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        widget.onSlideEnd();
    }
}
