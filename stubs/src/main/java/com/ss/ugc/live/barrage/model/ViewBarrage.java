// Stands in for ViewBarrage of the danmaku library (com.ss.ugc.live.barrage.model), which no registry
// serves: a barrage that draws a view, measured to its content size.
package com.ss.ugc.live.barrage.model;

import android.graphics.Canvas;
import android.view.View;

public class ViewBarrage extends Barrage {
    private final View view;

    public ViewBarrage(View view) {
        this.view = view;
        measure();
    }

    public View getView() {
        return view;
    }

    /** Sizes the rectangle to the view's content, keeping its top-left corner. */
    public void measure() {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        rect.right = rect.left + view.getMeasuredWidth();
        rect.bottom = rect.top + view.getMeasuredHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(rect.left, rect.top);
        view.draw(canvas);
        canvas.restoreToCount(save);
    }
}
