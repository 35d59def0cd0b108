// Stands in for Barrage of the danmaku library (com.ss.ugc.live.barrage), which no registry serves
// (its layouts and BarrageLayout are in the project's tree): one moving item on a BarrageLayout,
// with the rectangle it takes up, the line it runs on, and how it draws itself. model.Barrage is
// the name the layouts use for it.
package com.ss.ugc.live.barrage.core;

import android.graphics.Canvas;
import android.graphics.RectF;

public abstract class Barrage {
    /** Where it is on the layout; the layouts move it. */
    public final RectF rect = new RectF();
    /** The line it runs on, or -1 before it is placed. */
    public int lineIndex = -1;
    private com.ss.ugc.live.barrage.model.Barrage.ChangeType changeType;

    public abstract void draw(Canvas canvas);

    /** Called when it has left the layout for good. */
    public void release() {
    }

    public void setChangeType(com.ss.ugc.live.barrage.model.Barrage.ChangeType changeType) {
        this.changeType = changeType;
    }
}
