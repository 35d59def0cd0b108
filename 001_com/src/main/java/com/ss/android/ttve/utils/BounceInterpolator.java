/*
 * Time interpolator that maps progress onto four parabolic arcs of equal curvature, giving a curve
 * that rises and then bounces.
 */
package com.ss.android.ttve.utils;

import android.animation.TimeInterpolator;

public final class BounceInterpolator implements TimeInterpolator {
    /**
     * Each arc reaches 1 at its segment boundaries, for example 0.3636 gives 1.0, and 0.5 gives
     * 0.765625. At 0 the result is 0 and at 1 it is 1.0.
     */
    public final float getInterpolation(float v) {
        if (v < 0.36363636363636365D) {
            return 7.5625F * v * v;
        } else if (v < 0.7272727272727273D) {
            float t = v - 0.54545456F;
            return 7.5625F * t * t + 0.75F;
        } else if (v < 0.9090909090909091D) {
            float t = v - 0.8181818F;
            return 7.5625F * t * t + 0.9375F;
        } else {
            float t = v - 0.95454544F;
            return 7.5625F * t * t + 0.984375F;
        }
    }
}
