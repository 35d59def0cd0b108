/*
 * A LinearLayout whose own drawing can be cut short at the bottom. setClipHeight stores a pixel
 * count. onDraw then clips the canvas to a rectangle as wide as the measured width and as tall as
 * the measured height minus that count, before LinearLayout draws. One Path object is kept and
 * reused for that rectangle on every draw.
 */
package com.ss.android.ugc.aweme.comment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClipLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * -1 turns clipping off. Any value of 0 or more turns it on, and 0 clips to the full measured
     * size.
     */
    private int clipHeight = -1;
    private Path clipPath;

    public void setClipHeight(int clipHeight) {
        // Takes effect on the next onDraw pass.
        this.clipHeight = clipHeight;
    }

    public ClipLinearLayout(Context context) {
        this(context, null);
    }

    public ClipLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ClipLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // A background is set only when none came from attributes or style. With a background, the
        // view group is not marked will-not-draw, so onDraw, where the clip is applied, gets
        // called.
        if (getBackground() == null) {
            setBackgroundResource(2130841838);
        }
        this.clipPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeRedirect, false, 64406).isSupported) {
            return;
        }
        // Cut off the bottom clipHeight pixels when a clip height is set.
        if (this.clipHeight >= 0) {
            // The reset keeps this frame's rectangle from being added to the previous one.
            // Example: a measured height of 600 and a clipHeight of 150 give a clip from y 0 to
            // 450.
            this.clipPath.reset();
            this.clipPath.addRect(0.0f, 0.0f, (float) getMeasuredWidth(), (float) (getMeasuredHeight() - this.clipHeight), Path.Direction.CW);
            canvas.clipPath(this.clipPath);
        }
        super.onDraw(canvas);
    }
}
