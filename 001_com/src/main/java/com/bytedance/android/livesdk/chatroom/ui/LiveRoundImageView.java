/*
 * Image view that clips its drawing to a shape with four separately set corner radii. The
 * constructor reads the radii once from styled attributes. On each draw, onDraw builds a path from
 * them and clips the canvas before the normal image drawing. Detaching runs the base handling and
 * then a LancetHook notification, each behind its own patch proxy check.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.lancet.LancetHook;

public class LiveRoundImageView extends AppCompatImageView {
    public static ChangeQuickRedirect patchRedirect;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private int topLeftRadius;
    private int topRightRadius;

    public LiveRoundImageView(Context context) {
        this(context, null);
    }

    public LiveRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without attrs all radii stay 0, so any view with nonzero height is clipped to its plain
        // rectangle.
        if (attrs != null) {
            // Index 0 is a shared radius. Indices 1 and 2 are bottom-left and bottom-right; 3 and
            // 4 are top-left and top-right, following this array's order.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.cg, R.attr.ch, R.attr.ci, R.attr.cj, R.attr.ck});
            int radius = typedArray.getDimensionPixelOffset(0, 0);
            this.topLeftRadius = typedArray.getDimensionPixelOffset(3, 0);
            this.topRightRadius = typedArray.getDimensionPixelOffset(4, 0);
            this.bottomLeftRadius = typedArray.getDimensionPixelOffset(1, 0);
            this.bottomRightRadius = typedArray.getDimensionPixelOffset(2, 0);
            // A corner that is unset or 0 takes the shared radius. Example: shared 16px with only
            // top-left 8px gives 8px top-left and 16px for the other three corners.
            if (this.topLeftRadius == 0) {
                this.topLeftRadius = radius;
            }
            if (this.topRightRadius == 0) {
                this.topRightRadius = radius;
            }
            if (this.bottomLeftRadius == 0) {
                this.bottomLeftRadius = radius;
            }
            if (this.bottomRightRadius == 0) {
                this.bottomRightRadius = radius;
            }
            typedArray.recycle();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22275).isSupported) {
            // The hook runs only if the LiveRoundImageView$1 redirect does not take over. The base
            // detach has its own separate guard.
            if (!PatchProxy.proxy(new Object[]{this}, null, LiveRoundImageView$1.patchRedirect, true, 22272).isSupported) {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22273).isSupported) {
                    super.onDetachedFromWindow();
                }
                LancetHook.onViewDetached(this);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, patchRedirect, false, 22274).isSupported) {
            int width = getWidth();
            int height = getHeight();
            // The larger radius on each side is checked, so curves on one edge never overlap.
            // Example: width 100, top-left 60, top-right 50 gives 110 > 100, so clipping is
            // skipped. Width allows equality but height needs strictly more.
            int leftRadius = Math.max(this.topLeftRadius, this.bottomLeftRadius);
            int rightRadius = Math.max(this.topRightRadius, this.bottomRightRadius);
            int topRadius = Math.max(this.topLeftRadius, this.topRightRadius);
            int bottomRadius = Math.max(this.bottomLeftRadius, this.bottomRightRadius);
            // Clip to rounded corners only when the view is large enough for the radii
            if (width >= leftRadius + rightRadius && height > topRadius + bottomRadius) {
                Path path = new Path();
                // The path runs clockwise from the end of the top-left corner. Each corner is a
                // quadratic curve whose control point is the view's own corner.
                path.moveTo((float) this.topLeftRadius, 0.0F);
                path.lineTo((float) (width - this.topRightRadius), 0.0F);
                path.quadTo((float) width, 0.0F, (float) width, (float) this.topRightRadius);
                path.lineTo((float) width, (float) (height - this.bottomRightRadius));
                path.quadTo((float) width, (float) height, (float) (width - this.bottomRightRadius), (float) height);
                path.lineTo((float) this.bottomLeftRadius, (float) height);
                path.quadTo(0.0F, (float) height, 0.0F, (float) (height - this.bottomLeftRadius));
                path.lineTo(0.0F, (float) this.topLeftRadius);
                path.quadTo(0.0F, 0.0F, (float) this.topLeftRadius, 0.0F);
                canvas.clipPath(path);
            }
            // super.onDraw runs after clipping, so the image is drawn inside the rounded shape. If
            // the size check failed, it is drawn unclipped.
            super.onDraw(canvas);
        }
    }
}
