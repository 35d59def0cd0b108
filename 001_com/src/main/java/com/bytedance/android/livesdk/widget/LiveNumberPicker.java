package com.bytedance.android.livesdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The live SDK's wheel of values (the forenotice's hour and minute): the platform's picker, whose
 * listener is told this picker.
 */
public class LiveNumberPicker extends NumberPicker {

    /** Told each time the picked value changes, with the old and the new index. */
    public interface OnValueChangeListener {
        void onValueChange(LiveNumberPicker picker, int oldVal, int newVal);
    }

    public LiveNumberPicker(Context context) {
        super(context);
    }

    public LiveNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener((picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }
}
