package com.bytedance.android.livesdk.popup;

import android.content.Context;

/** The live SDK's plain popup ({@link Popup}) under the name the toolbar's tips give it. */
public class LivePopup extends Popup {
    public static LivePopup create(Context context) {
        LivePopup popup = new LivePopup();
        popup.setContext(context);
        return popup;
    }
}
