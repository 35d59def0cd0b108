// Stands in for BitmapBarrage of the danmaku library (com.ss.ugc.live.barrage.model), which no
// registry serves: a barrage that draws a bitmap, the size of the bitmap.
package com.ss.ugc.live.barrage.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapBarrage extends Barrage {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public BitmapBarrage(Bitmap bitmap) {
        this.bitmap = bitmap;
        rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public Paint getPaint() {
        return paint;
    }

    public Paint paint() {
        return paint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (!bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, rect, paint);
        }
    }

    /** Draws the bitmap transformed by {@code matrix}. */
    public void drawWithMatrix(Canvas canvas, Matrix matrix) {
        if (!bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    public void drawBitmap(Canvas canvas, Matrix matrix) {
        drawWithMatrix(canvas, matrix);
    }
}
