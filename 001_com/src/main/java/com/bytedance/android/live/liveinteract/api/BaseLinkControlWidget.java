/*
 * Abstract base widget for link control; WidgetLookup lets it find widgets by index and register
 * others.
 */
package com.bytedance.android.live.liveinteract.api;

import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.bytedance.ies.sdk.widgets.Widget;

/**
 * 连麦控制类widget
 */
public abstract class BaseLinkControlWidget extends LiveWidget implements ILinkControlWidget {
    public interface WidgetLookup {
        Widget findWidget(int index);
        void registerWidget(Widget widget);
    }
}
