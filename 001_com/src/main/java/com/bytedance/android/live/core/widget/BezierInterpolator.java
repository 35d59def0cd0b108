package com.bytedance.android.live.core.widget;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Cubic Bezier easing from (0,0) to (1,1); the two control points shape the curve.
 */
public class BezierInterpolator implements Interpolator {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected final PointF controlPoint1 = new PointF();
    protected final PointF controlPoint2 = new PointF();

    /**
     * Where the next search starts; it goes back to 0 when the output reaches the end, and the
     * search starts from 0 when the input falls at or before this step.
     */
    private int searchIndex;

    public BezierInterpolator() {
    }

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        this.controlPoint1.x = x1;
        this.controlPoint1.y = y1;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = y2;
    }

    private static double cubicBezier(final double t, final double p0,
                                      final double p1, final double p2, final double p3) {
        // Bernstein form; t = 0 gives p0 and t = 1 gives p3.
        double rst = Math.pow(1 - t, 3) * p0;

        rst += 3 * Math.pow(1 - t, 2) * t * p1;
        rst += 3 * (1 - t) * Math.pow(t, 2) * p2;
        rst += Math.pow(t, 3) * p3;
        return rst;
    }

    @Override
    public float getInterpolation(final float input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 8516);
        if (result.isSupported) {
            return (Float) result.result;
        }
        float input_before = input;
        int i = searchIndex;
        if (cubicBezier(i * 1.f / 4096, 0, this.controlPoint1.x, this.controlPoint2.x, 1) >= input) {
            i = 0;
        }
        // Scans t in steps of 1/4096 for the first x at or past input. It resumes at
        // searchIndex only when input lies past that step, and otherwise starts from 0.
        for (; i < 4096; ++i) {
            final float j = i * 1.f / 4096;
            // If no step reaches input, t stays at the last step, 4095/4096.
            input_before = j;
            final double Value = cubicBezier(j, 0, this.controlPoint1.x, this.controlPoint2.x, 1);
            if (Value >= input) {
                this.searchIndex = i;
                break;
            }
        }

        // Example with EaseIn points: t = 0.5 gives x = 0.65 and y = 0.5, so input 0.65 maps to
        // about 0.5.
        double Cubic_out = cubicBezier(input_before, 0, this.controlPoint1.y,
                this.controlPoint2.y, 1);

        // Snaps the end to exactly 1 and resets the search for the next run.
        if (Cubic_out > 0.999) {
            Cubic_out = 1;
            this.searchIndex = 0;
        }

        return (float) Cubic_out;
    }
}
