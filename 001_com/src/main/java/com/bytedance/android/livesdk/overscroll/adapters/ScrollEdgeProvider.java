package com.bytedance.android.livesdk.overscroll.adapters;

import android.view.View;

/** A scrolling view and whether it stands at its start or its end, where an over-scroll can begin. */
public interface ScrollEdgeProvider {
    View getView();

    boolean isAtStart();

    boolean isAtEnd();
}
