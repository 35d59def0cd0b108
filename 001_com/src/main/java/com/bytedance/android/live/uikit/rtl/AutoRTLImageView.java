package com.bytedance.android.live.uikit.rtl;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An image view whose picture is mirrored in a right-to-left layout, so that an arrow or a badge
 * points the way the text reads.
 */
public class AutoRTLImageView extends ImageView {
    public AutoRTLImageView(Context context) {
        super(context);
    }

    public AutoRTLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            canvas.save();
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
