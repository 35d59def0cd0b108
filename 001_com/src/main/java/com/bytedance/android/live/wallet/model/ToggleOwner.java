package com.bytedance.android.live.wallet.model;

import android.view.View;
import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A wallet row with a switch: a tap on the row hands the switch's state, with the row, to its listener
 * (ToggleClickListener).
 */
public class ToggleOwner {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompoundButton toggle;
    public OnToggleListener listener;

    public ToggleOwner(View row, CompoundButton toggle) {
        this.toggle = toggle;
        row.setOnClickListener(new ToggleClickListener(this));
    }

    /** Told the switch's state when its row is tapped. */
    public interface OnToggleListener {
        void onToggle(ToggleOwner owner, boolean checked);
    }
}
