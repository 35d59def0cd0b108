package com.bytedance.android.livesdk.gift.platform.core;

import android.view.ViewGroup;

import com.bytedance.ies.sdk.widgets.Widget;

/**
 * Holds a widget together with its position, a visibility flag and a container view.
 */
public final class WidgetEntry {
    public Widget widget;
    public int position;
    public boolean visible;
    /**
     * Starts as null, and the constructor does not set it, so it must be assigned directly.
     */
    public ViewGroup container = null;

    public WidgetEntry(ViewGroup viewGroup, Widget widget, int position, boolean visible) {
        this.widget = widget;
        this.position = position;
        this.visible = visible;
    }
}
