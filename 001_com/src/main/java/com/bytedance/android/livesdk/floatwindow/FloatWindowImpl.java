/*
 * Shows a float window through the WINDOW_SERVICE of the builder's context. attach adds the
 * builder's view once, with params built from the Layout. show attaches the view and makes it
 * visible, hide only makes it invisible, and dismiss removes it and drops its tag from
 * FloatWindowManager. The attached and showing flags keep each add, remove and listener callback
 * from repeating. Place and size live in the one Layout object, and refresh pushes them to the
 * window manager. A FloatWindowStateListener also gets a touch listener that turns drags into
 * moves and taps into clicks.
 */
package com.bytedance.android.livesdk.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * A float window as FloatWindowManager.Builder describes it: its view, size, gravity and offset,
 * added to the window manager of the builder's context when shown, and removed when dismissed. A
 * {@link FloatWindowStateListener} also hears taps and drags of the view, which move the window.
 */
final class FloatWindowImpl extends FloatWindow {
    private final FloatWindowManager.Builder builder;
    private final Layout layout;
    private final FloatView floatView;
    private boolean attached;
    private boolean showing;

    FloatWindowImpl(FloatWindowManager.Builder builder) {
        this.builder = builder;
        // The builder's offsets become the starting x and y; after that, this Layout is the copy
        // that moves and resizes change.
        this.layout = new Layout(builder.view, builder.offsetX, builder.offsetY, builder.width, builder.height);
        this.floatView = new FloatView(builder.view);
        // A plain FloatWindowListener gets no touch listener, so the view keeps its own touch
        // handling.
        if (builder.listener instanceof FloatWindowStateListener) {
            builder.view.setOnTouchListener(new DragListener((FloatWindowStateListener) builder.listener));
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
    }

    private WindowManager.LayoutParams params() {
        // The params are rebuilt from the Layout on every call, so attach and refresh always use
        // the current place and size; FLAG_NOT_FOCUSABLE leaves key input to the window behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(layout.width, layout.height,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // The window manager measures x and y from the edges that the gravity names.
        params.gravity = builder.gravity;
        params.x = layout.x;
        params.y = layout.y;
        return params;
    }

    @Override
    public void attach() {
        if (!attached) {
            windowManager().addView(builder.view, params());
            attached = true;
        }
    }

    @Override
    public void show() {
        // Visibility is set even when the window is already showing, so a view made invisible
        // elsewhere comes back; onShow fires only on the change from hidden to shown.
        attach();
        builder.view.setVisibility(View.VISIBLE);
        if (showing) {
            return;
        }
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
        builder.view.setVisibility(View.INVISIBLE);
        showing = false;
        if (builder.listener != null) {
            builder.listener.onHide();
        }
    }

    @Override
    public void dismiss() {
        // Hiding first gives the listener its onHide before the view is removed.
        hide();
        if (attached) {
            windowManager().removeView(builder.view);
            attached = false;
        }
        // The tag is freed even when the view was never attached.
        FloatWindowManager.removeWindow(builder.tag);
        if (builder.listener instanceof FloatWindowStateListener) {
            ((FloatWindowStateListener) builder.listener).onDismiss();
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

    @Override
    public Layout getLayout() {
        return layout;
    }

    @Override
    public void refresh() {
        // Before attach there is nothing to update; the new Layout values take effect when attach
        // builds the params.
        if (attached) {
            windowManager().updateViewLayout(builder.view, params());
        }
    }

    @Override
    public FloatWindowManager.Builder getConfig() {
        return builder;
    }

    @Override
    public FloatView getFloatView() {
        return floatView;
    }

    /** A tap is a click; a move past the touch slop drags the window along. */
    private final class DragListener implements View.OnTouchListener {
        private final FloatWindowStateListener listener;
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean dragging;

        DragListener(FloatWindowStateListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    // This is the window's place at the finger-down. Each move puts the window at
                    // this start plus the whole finger offset, not the last place plus a step, so
                    // rounding errors do not build up.
                    startX = layout.x;
                    startY = layout.y;
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    // The straight-line length of the offset is compared with the slop: dx 6 and
                    // dy 8 give 10, which starts a drag when the slop is under 10. onMove fires
                    // once per gesture, when the drag begins.
                    if (!dragging && Math.hypot(dx, dy) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        dragging = true;
                        listener.onMove();
                    }
                    if (dragging) {
                        // The cast truncates toward zero, so an offset of 3.7 px moves the window
                        // 3 px.
                        layout.updatePosition(startX + (int) dx, startY + (int) dy);
                        refresh();
                        listener.onPositionChanged(layout.x, layout.y);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // A finger-up that ends a drag is not a click.
                    if (!dragging) {
                        listener.onClick();
                    }
                    return true;
                default:
                    // Other actions, ACTION_CANCEL among them, are not consumed.
                    return false;
            }
        }
    }
}
