// Stands in for the widget framework's LiveRecyclableWidget (com.bytedance.ies.sdk.widgets), which no
// registry serves: a live-room widget that keeps its view after it is unloaded, so that loading it
// again into a container reuses the view instead of inflating it anew.
package com.bytedance.ies.sdk.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public abstract class LiveRecyclableWidget extends LiveWidget implements IRecyclableWidget {
    private boolean recyclable;

    @Override
    public void setRecyclable() {
        recyclable = true;
    }

    boolean isRecyclable() {
        return recyclable;
    }

    @Override
    public boolean isAlive() {
        return loaded;
    }

    @Override
    public void clearAfterDestroyed() {
        onClear();
        contentView = null;
    }

    /** Drops what was kept for the next load. */
    public void onClear() {
    }

    /** Fades its view in; returns the running animation, or null with no view. */
    public Animator startShowAnimation() {
        if (contentView == null) {
            return null;
        }
        Animator animator = ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(300);
        animator.start();
        return animator;
    }
}
