package com.bytedance.android.livesdk.floatwindow;

import android.view.View;

/** A window floating over the app's screens, kept by FloatWindowManager under its tag. */
public abstract class FloatWindow {
    public abstract void show();

    public abstract void hide();

    public abstract boolean isShowing();

    public abstract View getView();
}
