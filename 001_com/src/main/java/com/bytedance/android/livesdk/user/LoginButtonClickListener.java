/*
 * Wraps the caller's click listener for the login prompt so that each sign-in click is first
 * logged under the ttlive_login_dialog tag with the entry details captured at construction.
 */
package com.bytedance.android.livesdk.user;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.RoomJsonProvider;

/** The login prompt's sign-in button: noted in the room's log, then the caller's listener runs. */
final class LoginButtonClickListener implements DialogInterface.OnClickListener {
    private final String enterFrom;
    private final long userId;
    private final String enterMethod;
    private final DialogInterface.OnClickListener listener;

    LoginButtonClickListener(String enterFrom, long userId, String enterMethod, boolean fromRoom, String actionType,
                             String eventName, DialogInterface.OnClickListener listener) {
        this.enterFrom = enterFrom;
        this.userId = userId;
        this.enterMethod = enterMethod;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The three captured values are joined as key=value pairs, and a null enterFrom or
        // enterMethod prints as the text null through string concatenation.
        RoomJsonProvider.getInstance().log("ttlive_login_dialog",
                "login enter_from=" + enterFrom + " enter_method=" + enterMethod + " user_id=" + userId);
        // A null listener is allowed: the click is then only logged.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
