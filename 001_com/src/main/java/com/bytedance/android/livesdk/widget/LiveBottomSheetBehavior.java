package com.bytedance.android.livesdk.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a sheet (a panel along the screen's bottom) be dragged down by a finger: the sheet follows
 * the finger, and when it is let go either closes ({@link #STATE_HIDDEN}) where its
 * {@link LiveBottomSheetDialog.DismissCallback#shouldDismissAt} agrees, or settles back
 * ({@link #STATE_EXPANDED}). A drag is left to the sheet's content while the dismiss callback's
 * {@code canDismiss()} answers true (a fixed panel, a landscape room, a page scrolled below its top).
 * The sheet's container hands its touch events to {@link #onInterceptTouchEvent} and {@link #onTouchEvent}.
 */
public class LiveBottomSheetBehavior<V extends View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    /** Told of the sheet's state changes and of how far it is dragged (0 in place, -1 its height down). */
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    private final V sheet;
    private final List<BottomSheetCallback> callbacks = new ArrayList<>();
    private LiveBottomSheetDialog.DismissCallback dismissCallback;
    private int state = STATE_EXPANDED;
    private float downY;
    private final int touchSlop;

    public LiveBottomSheetBehavior(V sheet) {
        this.sheet = sheet;
        this.touchSlop = ViewConfiguration.get(sheet.getContext()).getScaledTouchSlop();
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        callbacks.clear();
        addBottomSheetCallback(callback);
    }

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public void setDismissCallback(LiveBottomSheetDialog.DismissCallback callback) {
        dismissCallback = callback;
    }

    public int getState() {
        return state;
    }

    /** Moves the sheet to a state: hidden below the screen's bottom, or back in place. */
    public void setState(int newState) {
        if (newState == STATE_HIDDEN) {
            sheet.setTranslationY(Math.max(sheet.getHeight(), sheet.getTranslationY()));
        } else if (newState == STATE_EXPANDED) {
            sheet.setTranslationY(0);
        }
        if (state == newState) {
            return;
        }
        state = newState;
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(sheet, newState);
        }
    }

    private boolean canDrag() {
        return state != STATE_HIDDEN && (dismissCallback == null || !dismissCallback.canDismiss());
    }

    /** True once a finger moves down past the touch slop: the drag is the sheet's from then on. */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getRawY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && state != STATE_DRAGGING
                && event.getRawY() - downY > touchSlop && canDrag()) {
            setState(STATE_DRAGGING);
            dragTo(event.getRawY());
            return true;
        }
        return state == STATE_DRAGGING;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                return canDrag();
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_DRAGGING) {
                    if (event.getRawY() - downY <= touchSlop || !canDrag()) {
                        return false;
                    }
                    setState(STATE_DRAGGING);
                }
                dragTo(event.getRawY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != STATE_DRAGGING) {
                    return false;
                }
                release();
                return true;
            default:
                return state == STATE_DRAGGING;
        }
    }

    private void dragTo(float rawY) {
        float offset = Math.max(0, rawY - downY);
        sheet.setTranslationY(offset);
        float height = Math.max(1, sheet.getHeight());
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(sheet, -offset / height);
        }
    }

    /** The finger let go: the sheet's top (px from the screen's top) decides whether it closes. */
    private void release() {
        int[] location = new int[2];
        sheet.getLocationOnScreen(location);
        int top = location[1];
        boolean close = dismissCallback != null ? dismissCallback.shouldDismissAt(top)
                : sheet.getTranslationY() > sheet.getHeight() / 2f;
        setState(STATE_SETTLING);
        setState(close ? STATE_HIDDEN : STATE_EXPANDED);
    }
}
