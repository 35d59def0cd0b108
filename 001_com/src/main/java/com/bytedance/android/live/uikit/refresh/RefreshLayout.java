/*
 * Wraps a scrolling child, its first child, and turns a downward drag into a refresh.
 * onInterceptTouchEvent takes over the gesture once it moves down by more than the touch slop
 * while the list is at the top and no refresh runs. onTouchEvent then starts the refresh on
 * release if the drag passed the trigger distance. setRefreshing is the one place the state
 * changes and listeners are told. A refresh ends only when a caller sets it false.
 */
package com.bytedance.android.live.uikit.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.bytedance.android.live.uikit.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list container that refreshes on a pull: a downward drag that starts while its list is at the
 * top and goes past the trigger distance starts a refresh (its listener is told), which lasts until
 * setRefreshing(false). The state listeners hear each refresh start and end.
 */
public class RefreshLayout extends FrameLayout {
    private static final int TRIGGER_DP = 64;

    private final List<RefreshStateListener> stateListeners = new ArrayList<>();
    private final int touchSlop;
    /**
     * 64 dp in pixels, for example 192 px at density 3.
     */
    private final float triggerDistance;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean pulling;
    private float downY;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void addRefreshStateListener(RefreshStateListener listener) {
        stateListeners.add(listener);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // Setting the same state again does nothing, so each start and end is reported once.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        // Loops over a copy, so a listener may add listeners while being notified.
        for (RefreshStateListener listener : new ArrayList<>(stateListeners)) {
            if (refreshing) {
                listener.onRefreshStart();
            } else {
                listener.onRefreshEnd();
            }
        }
    }

    /** A pull from the user: the refresh starts and the listener is told. */
    public void pullToRefresh() {
        // A pull during a refresh is ignored, and the refresh listener is not called a second
        // time.
        if (refreshing) {
            return;
        }
        setRefreshing(true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    private boolean listAtTop() {
        View list = getChildCount() > 0 ? getChildAt(0) : null;
        // With no child it counts as at the top. canScrollVertically(-1) is false once the list
        // cannot scroll further up.
        return list == null || !list.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Each new gesture starts unclaimed and measures from where the finger went down.
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move counts, because the difference is positive. Once pulling is
                // set, intercepting hands the rest of the gesture to onTouchEvent.
                if (!refreshing && event.getY() - downY > touchSlop && listAtTop()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            // The distance is measured from the down point, not from where the drag was claimed. A
            // drag of more than the slop but not more than the trigger ends without a refresh.
            if (event.getY() - downY > triggerDistance) {
                pullToRefresh();
            }
            return true;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture drops the pull without refreshing.
            pulling = false;
        }
        return pulling || super.onTouchEvent(event);
    }

    /** Hears each refresh start and end. */
    public interface RefreshStateListener {
        void onRefreshStart();

        void onRefreshEnd();
    }
}
