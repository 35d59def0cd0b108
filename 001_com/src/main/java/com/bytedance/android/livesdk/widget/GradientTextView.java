package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose text can be painted with a left-to-right colour gradient. textGradient sets the
 * two colours (and whether the gradient is on); setGradient turns it on or off, keeping the
 * colours.
 */
public class GradientTextView extends TextView {
    private boolean gradient;
    private int startColor;
    private int endColor;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void textGradient(boolean gradient, int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        setGradient(gradient);
    }

    public void setGradient(boolean gradient) {
        this.gradient = gradient;
        applyShader(getWidth());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader(w);
    }

    private void applyShader(int width) {
        if (gradient && width > 0) {
            getPaint().setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            getPaint().setShader(null);
        }
    }
}
