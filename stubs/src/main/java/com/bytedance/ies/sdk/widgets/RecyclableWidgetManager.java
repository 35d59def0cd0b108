// Stands in for the widget framework's RecyclableWidgetManager (com.bytedance.ies.sdk.widgets), which
// no registry serves: a WidgetManager whose widgets of a class are kept when unloaded and loaded
// again the next time that class is asked for.
package com.bytedance.ies.sdk.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import java.util.HashMap;
import java.util.Map;

public class RecyclableWidgetManager extends WidgetManager {
    private final Map<Class<?>, LiveRecyclableWidget> kept = new HashMap<>();

    RecyclableWidgetManager(Context context, View rootView, Lifecycle hostLifecycle) {
        super(context, rootView, hostLifecycle);
    }

    /** A manager for widgets in {@code rootView}, living as long as {@code fragment}. */
    public static RecyclableWidgetManager of(Fragment fragment, View rootView) {
        return new RecyclableWidgetManager(fragment.getContext(), rootView, fragment.getLifecycle());
    }

    /** Loads the kept widget of {@code widgetClass}, or a new one, into {@code container}. */
    public <T extends LiveRecyclableWidget> T load(ViewGroup container, Class<T> widgetClass, boolean async, Object[] args) {
        LiveRecyclableWidget widget = kept.get(widgetClass);
        if (widget == null || widget.isAlive()) {
            widget = create(widgetClass);
            widget.setRecyclable();
            kept.put(widgetClass, widget);
        }
        attach(container, widget, args == null ? new Object[0] : args);
        return widgetClass.cast(widget);
    }
}
