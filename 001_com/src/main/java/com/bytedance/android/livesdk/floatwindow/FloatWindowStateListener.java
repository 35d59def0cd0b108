package com.bytedance.android.livesdk.floatwindow;

/**
 * Told what happens to a float window: shown, hidden, dismissed, tapped, dragged (onMove when a drag
 * starts, then each new place). Each does nothing unless overridden.
 */
public abstract class FloatWindowStateListener implements FloatWindowListener {
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    public void onDismiss() {
    }

    public void onClick() {
    }

    public void onMove() {
    }

    public void onPositionChanged(int x, int y) {
    }
}
