package com.bytedance.android.livesdk.chatroom.widget.landscape;

import android.view.View;

/**
 * One control of the landscape layer: its row, the content it shows, the button that acts on it and
 * its hint. The landscape layers hide, show and bind them through callbacks that take the item.
 */
public class LandscapeItem {
    public final View itemView;
    public final View contentView;
    public final View actionView;
    public final View hintView;

    public LandscapeItem(View itemView, View contentView, View actionView, View hintView) {
        this.itemView = itemView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.hintView = hintView;
    }
}
