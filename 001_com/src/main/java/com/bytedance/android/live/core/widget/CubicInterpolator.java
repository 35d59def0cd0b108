package com.bytedance.android.live.core.widget;

/** The cubic ease in and out: slow at both ends, fastest in the middle. */
public class CubicInterpolator extends BezierInterpolator {
    public CubicInterpolator() {
        super(0.645f, 0.045f, 0.355f, 1.0f);
    }
}
