package com.bytedance.android.livesdk.floatwindow;

import android.view.View;

/** The view a float window shows. */
public final class FloatView {
    private final View view;

    FloatView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
