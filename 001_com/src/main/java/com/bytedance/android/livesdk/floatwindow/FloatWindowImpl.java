package com.bytedance.android.livesdk.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * A float window as FloatWindowManager.Builder describes it: its view, size, gravity and offset,
 * added to the window manager of the builder's context when shown, and removed when hidden.
 */
final class FloatWindowImpl extends FloatWindow {
    private final FloatWindowManager.Builder builder;
    private boolean showing;

    FloatWindowImpl(FloatWindowManager.Builder builder) {
        this.builder = builder;
    }

    private WindowManager windowManager() {
        return (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void show() {
        if (showing) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(builder.width, builder.height,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = builder.gravity;
        params.x = builder.offsetX;
        params.y = builder.offsetY;
        windowManager().addView(builder.view, params);
        showing = true;
        if (builder.listener != null) {
            builder.listener.onShow();
        }
    }

    @Override
    public void hide() {
        if (!showing) {
            return;
        }
        windowManager().removeView(builder.view);
        showing = false;
        if (builder.listener != null) {
            builder.listener.onHide();
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public View getView() {
        return builder.view;
    }
}
