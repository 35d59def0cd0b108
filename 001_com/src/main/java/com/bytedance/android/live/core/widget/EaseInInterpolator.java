/*
 * Fixed cubic Bezier timing curve with control points (0.75, 0) and (0.65, 1), written into the
 * inherited BezierInterpolator fields.
 */
package com.bytedance.android.live.core.widget;

public final class EaseInInterpolator extends BezierInterpolator {
    public EaseInInterpolator() {
        this.controlPoint1.x = 0.75f;
        this.controlPoint1.y = 0;
        this.controlPoint2.x = 0.65f;
        this.controlPoint2.y = 1;
    }
}
