package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework;

import android.animation.Animator;
import android.view.View;

/** A view that stands for an indicator's state in the short-term bar, with its entry animation. */
public interface BadgeViewContract {
    View getView();

    Animator getEntryAnimation();
}
