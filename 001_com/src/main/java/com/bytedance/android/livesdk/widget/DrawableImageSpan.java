package com.bytedance.android.livesdk.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A chat line's image (a badge, an emote, a seat icon) drawn from a drawable whose bounds the caller
 * has set, centred on the line's text.
 */
public class DrawableImageSpan extends ImageSpan {
    public DrawableImageSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_CENTER);
    }
}
