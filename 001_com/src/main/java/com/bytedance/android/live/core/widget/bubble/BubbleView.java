package com.bytedance.android.live.core.widget.bubble;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip bubble beside a view: a line of text in a rounded dark box, shown above or below its anchor
 * and, when asked, dismissed by itself after a delay. {@link Builder} (also {@link BubbleBuilder})
 * sets it up; {@link #prepare()} makes its window and {@link #show}/{@link #asDropDown} place it.
 */
public class BubbleView {
    private final Activity activity;
    private final CharSequence text;
    private final boolean showArrow;
    private final boolean outsideTouchable;
    private final boolean focusable;
    private final long autoDismissDelay;
    private final int offset;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = this::dismiss;
    private PopupWindow window;

    BubbleView(Builder builder) {
        this.activity = builder.activity;
        this.text = builder.text;
        this.showArrow = builder.showArrow;
        this.outsideTouchable = builder.outsideTouchable;
        this.focusable = builder.focusable;
        this.autoDismissDelay = builder.autoDismiss ? builder.duration : 0;
        this.offset = builder.offset;
    }

    /** Makes the bubble's window and its text view. */
    public void prepare() {
        TextView view = new TextView(activity);
        view.setText(showArrow ? text + (" ▼") : text);
        view.setTextColor(0xFFFFFFFF);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6161823);
        background.setCornerRadius(padding);
        view.setBackground(background);
        window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        window.setOutsideTouchable(outsideTouchable);
    }

    /** Shows the bubble above ({@code Gravity.TOP}) or below its anchor, centred on it when asked. */
    public void show(View anchor, int gravity, boolean center) {
        if (window == null) {
            prepare();
        }
        if (anchor == null || activity.isFinishing()) {
            return;
        }
        View content = window.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = center ? (anchor.getWidth() - content.getMeasuredWidth()) / 2 : 0;
        int y = gravity == Gravity.TOP ? -(anchor.getHeight() + content.getMeasuredHeight() + offset) : offset;
        window.showAsDropDown(anchor, x, y);
        if (autoDismissDelay > 0) {
            handler.postDelayed(autoDismiss, autoDismissDelay);
        }
    }

    /** The same as {@link #show}. */
    public void asDropDown(View anchor, int gravity, boolean center) {
        show(anchor, gravity, center);
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }

    public void dismiss() {
        handler.removeCallbacks(autoDismiss);
        if (isShowing()) {
            window.dismiss();
        }
    }

    public void hide() {
        dismiss();
    }

    public void dismissImmediately() {
        dismiss();
    }

    public static class Builder {
        final Activity activity;
        CharSequence text = "";
        boolean showArrow = true;
        boolean outsideTouchable = true;
        boolean focusable;
        boolean autoDismiss = true;
        long duration = 3000L;
        int offset;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setText(CharSequence text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setCancelOnTouchOutside(boolean cancel) {
            return setOutsideTouchable(cancel);
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** How long the bubble stays, in milliseconds. */
        public Builder setDuration(long millis) {
            this.duration = millis;
            return this;
        }

        public Builder setAutoDismissDelay(long millis) {
            this.autoDismiss = true;
            return setDuration(millis);
        }

        /** The gap between the bubble and its anchor, in pixels. */
        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public BubbleView build() {
            return new BubbleView(this);
        }
    }

    /** The builder under the name some callers give it. */
    public static class BubbleBuilder extends Builder {
        public BubbleBuilder(Activity activity) {
            super(activity);
        }
    }
}
