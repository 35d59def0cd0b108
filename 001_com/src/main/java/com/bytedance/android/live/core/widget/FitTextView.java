/*
 * Text view that shrinks its text size to fit its width. A private TextPaint copy, built in the
 * constructor, measures the text starting at the XML text size and steps down 1 px until the text
 * fits or the size reaches 6 px; the result is then applied in sp. Fitting reruns on every setText
 * and whenever the width changes. Each run starts again from the original size, so text can grow
 * back after shrinking.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView.BufferType;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 让TextView的文字大小自适应控件宽度
 *
 */
public class FitTextView extends LiveTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;
    /**
     * Lower bound in pixels, compared against the sizes given to the measuring paint.
     */
    private float minTextSize = 6.0f;
    /**
     * Captured once from getTextSize in the constructor; later setTextSize calls, including
     * fitText's own, do not change it.
     */
    private float maxTextSize;

    public FitTextView(Context context) {
        this(context, null);
    }

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8523).isSupported) {
            paint = new TextPaint();
            paint.set(this.getPaint());
            maxTextSize = this.getTextSize();
        }
    }

    /**
     * 将px转换为sp
     * @param context context
     * @param size px大小
     * @return sp 大小
     */
    private float pxToSp(Context context, float size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, size}, this, changeQuickRedirect, false, 8522);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // scaledDensity includes the user font scale, so setting the size in sp maps back to the
        // pixel size measured here; for example, 36 px at scaledDensity 3 gives 12 sp.
        return size / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 自适应调整文字大小
     * @param text 文字
     * @param textViewWidth 控件宽度
     */
    private void fitText(String text, int textViewWidth) {
        if (PatchProxy.proxy(new Object[]{text, textViewWidth}, this, changeQuickRedirect, false, 8524).isSupported) {
            return;
        }
        // A width of 0, as before the first layout, skips fitting; onSizeChanged fits again once a
        // real width arrives.
        if (textViewWidth > 0) {
            int availableWidth = textViewWidth - this.getPaddingLeft() - this.getPaddingRight();
            float trySize = maxTextSize;

            paint.setTextSize(trySize);
            // Example: with maxTextSize 40 and text that first fits at 33 px, the loop tries 39,
            // 38 and so on and stops at 33. If the size would reach 6 or below, 6 is used even
            // when the text still overflows.
            while (paint.measureText(text) > availableWidth) {
                trySize -= 1;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                paint.setTextSize(trySize);
            }
            this.setTextSize(pxToSp(getContext(), trySize));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 8525).isSupported) {
            return;
        }
        // Only width changes trigger a refit; a change in height alone leaves the text size as it
        // is.
        if (w != oldw) {
            fitText(this.getText().toString(), w);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 8521).isSupported) {
            return;
        }
        super.setText(text, type);
        // Null text is measured as an empty string. During construction getWidth is 0, so the
        // width check in fitText keeps this call from touching paint before the constructor
        // creates it.
        fitText(text == null ? "" : text.toString(), this.getWidth());
    }
}
