/*
 * A LinearLayout that, in each onDraw, clips its canvas to a horizontal band with rounded ends,
 * centred vertically and spanning the full width. The band is twice the corner radius tall, and
 * that radius is fixed at 12dp at construction.
 */
package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HotSearchClipLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    Path clipPath = new Path();
    private int cornerRadius;

    public HotSearchClipLinearLayout(Context context) {
        super(context);
        initRadius();
    }

    public HotSearchClipLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRadius();
    }

    public HotSearchClipLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initRadius();
    }

    private void initRadius() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201255).isSupported) {
            return;
        }
        cornerRadius = (int) UIUtils.dip2Px(getContext(), 12f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 201256).isSupported) {
            return;
        }
        super.onDraw(canvas);
        clipPath.reset();
        // Example: a 100px-tall view with a 36px radius (12dp at 3x density) gets a band from y=14
        // to y=86. Halving an odd height rounds down.
        clipPath.addRoundRect(new RectF(0, getMeasuredHeight() / 2 - cornerRadius, getMeasuredWidth(), getMeasuredHeight() / 2 + cornerRadius), cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip is applied after super.onDraw, so it does not affect what super.onDraw already
        // drew.
        canvas.clipPath(clipPath);
    }

}
