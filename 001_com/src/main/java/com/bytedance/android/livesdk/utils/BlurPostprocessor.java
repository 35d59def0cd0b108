package com.bytedance.android.livesdk.utils;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * Blurs an image as Fresco loads it (a box blur of the given radius, run three times), then hands
 * it to the next postprocessor if there is one. The size given (a width or an aspect ratio) is
 * kept as the caller's key for the cache.
 */
public class BlurPostprocessor extends BasePostprocessor {
    private static final int ITERATIONS = 3;
    private final int radius;
    private final float size;
    private final Postprocessor next;

    public BlurPostprocessor(int radius) {
        this(radius, 0f, null);
    }

    public BlurPostprocessor(int radius, int width, Postprocessor next) {
        this(radius, (float) width, next);
    }

    public BlurPostprocessor(int radius, float size, Postprocessor next) {
        this.radius = Math.max(1, radius);
        this.size = size;
        this.next = next;
    }

    @Override
    public void process(Bitmap bitmap) {
        IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, ITERATIONS, radius);
        if (next instanceof BasePostprocessor) {
            ((BasePostprocessor) next).process(bitmap);
        }
    }

    @Override
    public String getName() {
        return "BlurPostprocessor";
    }
}
