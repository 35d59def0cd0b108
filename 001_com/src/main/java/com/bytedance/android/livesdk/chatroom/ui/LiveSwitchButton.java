package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

/**
 * The room's on/off switch (settings, message filter, float window). Besides the platform's
 * listener it takes one that is told the LiveSwitchButton itself, so a listener can read the
 * switch's own state without a cast.
 */
public class LiveSwitchButton extends Switch {

    /** Told each time the switch turns on or off, by the user or by setChecked. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(LiveSwitchButton button, boolean checked);
    }

    public LiveSwitchButton(Context context) {
        super(context);
    }

    public LiveSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveSwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        if (listener == null) {
            super.setOnCheckedChangeListener(null);
            return;
        }
        super.setOnCheckedChangeListener((button, checked) -> listener.onCheckedChanged(this, checked));
    }
}
