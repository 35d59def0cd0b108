package com.bytedance.android.livesdk.floatwindow;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/** A window floating over the app's screens, kept by FloatWindowManager under its tag. */
public abstract class FloatWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Puts the window's view on the screen (attached) and makes it visible. */
    public abstract void show();

    /** Makes the window invisible; its view stays on the screen's window manager. */
    public abstract void hide();

    public abstract boolean isShowing();

    public abstract View getView();

    /** Puts the window's view on the screen if it is not there (a dismissed window's view is not). */
    public abstract void attach();

    /** Takes the window's view off the screen and frees its tag. */
    public abstract void dismiss();

    /** The window's place and size; {@link #refresh()} applies changes to the screen. */
    public abstract Layout getLayout();

    public abstract void refresh();

    /** What the window was built from (its context and margins). */
    public abstract FloatWindowManager.Builder getConfig();

    public abstract FloatView getFloatView();

    /** The place (px from the top left) and size of a float window, and the view it holds. */
    public static final class Layout {
        int x;
        int y;
        int width;
        int height;
        public final View contentView;

        Layout(View contentView, int x, int y, int width, int height) {
            this.contentView = contentView;
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public void updateSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void updatePosition(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
