package com.bytedance.android.livesdk.chatroom.event;

import android.net.Uri;

/**
 * Asks the room to open a web dialog: its url and title, gravity, width and height (dp) and the
 * dialog's kind.
 */
public class WebDialogEvent {
    public final Uri url;
    public final String title;
    public final int gravity;
    public final int width;
    public final int height;
    public final int type;
    /** Opens the dialog even where the room would hold it back. */
    public boolean forceOpen;
    /** Whether the room behind the dialog dims. */
    public boolean showMask = true;

    public WebDialogEvent(Uri url, String title, int gravity, int width, int height, int type) {
        this.url = url;
        this.title = title;
        this.gravity = gravity;
        this.width = width;
        this.height = height;
        this.type = type;
    }
}
