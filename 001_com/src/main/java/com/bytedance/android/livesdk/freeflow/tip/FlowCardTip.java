package com.bytedance.android.livesdk.freeflow.tip;

import android.content.Context;

/** The tip that offers a viewer on mobile data the free-data card: a dialog, or a toast once. */
public interface FlowCardTip {
    void show(Context context);

    void dismiss();

    /** A toast, the first time it is asked for while the app runs. */
    void showToastOnce(Context context);

    boolean isShowing();

    /** Whether the tip (its old style) was shown today. */
    boolean hasShownToday();
}
