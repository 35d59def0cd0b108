package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.LiveGiftComboViewNew;
import com.meituan.robust.ChangeQuickRedirect;

/** The combo button of a gift cell: each run shows it, or counts on while it shows. */
public class LiveGiftGroupComboViewNew extends LiveGiftComboViewNew {
    public static ChangeQuickRedirect patchRedirect;
    /** The count to show on the next run, and the gift whose icon plays. */
    public int combo;
    public long giftId;
    public long durationMillis;

    public LiveGiftGroupComboViewNew(Context context) {
        this(context, null);
    }

    public LiveGiftGroupComboViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the combo at its count; onEnd runs once its countdown has run out and it is hidden. */
    void runCombo(Runnable onEnd) {
        if (durationMillis > 0) {
            countDownDuration = durationMillis;
        }
        if (isShowing()) {
            setCombo(combo);
        } else {
            showCombo(giftId, combo, onEnd);
        }
    }
}
