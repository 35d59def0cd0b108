// Stands in for the widget framework's WidgetManager (com.bytedance.ies.sdk.widgets), which no
// registry serves. It loads widgets into container views found in its root view, hands them its
// DataCenter, and passes its host's lifecycle (a Fragment's, or a parent widget's) on to them.
package com.bytedance.ies.sdk.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the widgets it has loaded, in load order, and drives each widget's hooks from the host
 * lifecycle it starts observing when constructed. attach() sets the widget's manager, context,
 * container and data center, inflates its layout into the container (keeping an earlier view made
 * with the same context), then runs onCreate, onInit and onLoad and brings it up to the host's
 * current state through follow(). Host events move every widget the same way, and ON_DESTROY
 * unloads them all and stops observing. unload() steps a widget down through pause, stop, unload
 * and destroy, and unloads its sub-widgets. A widget gets the data center that was set before it
 * was loaded, and loads happen at once on the calling thread whatever async says.
 */
public class WidgetManager implements LifecycleEventObserver {
    private final Context context;
    private final View rootView;
    private final Lifecycle hostLifecycle;
    private DataCenter dataCenter;
    private final List<Widget> widgets = new ArrayList<>();
    /** The loaded widgets and their containers, in load order. */
    public final Map<Widget, ViewGroup> widgetViewGroupHashMap = new LinkedHashMap<>();

    WidgetManager(Context context, View rootView, Lifecycle hostLifecycle) {
        this.context = context;
        this.rootView = rootView;
        this.hostLifecycle = hostLifecycle;
        hostLifecycle.addObserver(this);
    }

    /** A manager for widgets in {@code rootView}, living as long as {@code fragment}. */
    public static WidgetManager of(Fragment fragment, View rootView) {
        return new WidgetManager(fragment.getContext(), rootView, fragment.getLifecycle());
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public WidgetManager setDataCenter(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
        return this;
    }

    /** Loads a widget that has no view. */
    public WidgetManager load(Widget widget) {
        attach(null, widget);
        return this;
    }

    public WidgetManager load(int containerId, Widget widget) {
        return load(containerId, widget, false);
    }

    /** Loads {@code widget} into the view {@code containerId} (now, whether or not {@code async}). */
    public WidgetManager load(int containerId, Widget widget, boolean async) {
        attach(container(containerId), widget);
        return this;
    }

    public <T extends Widget> T load(int containerId, Class<T> widgetClass) {
        return load(containerId, widgetClass, false);
    }

    public <T extends Widget> T load(int containerId, Class<T> widgetClass, boolean async) {
        return load(container(containerId), widgetClass);
    }

    public <T extends Widget> T load(ViewGroup container, Class<T> widgetClass) {
        T widget = create(widgetClass);
        attach(container, widget);
        return widget;
    }

    /** Takes {@code widget} down: paused, stopped, unloaded, its view removed, destroyed. */
    public WidgetManager unload(Widget widget) {
        if (!widgets.remove(widget)) {
            return this;
        }
        widgetViewGroupHashMap.remove(widget);
        Lifecycle.State state = widget.getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) {
            widget.onPause();
        }
        if (state.isAtLeast(Lifecycle.State.STARTED)) {
            widget.onStop();
        }
        widget.onUnload();
        widget.loaded = false;
        widget.unloaded();
        if (widget.subWidgetManager != null) {
            widget.subWidgetManager.unloadAll();
        }
        if (widget.containerView != null && widget.contentView != null) {
            widget.containerView.removeView(widget.contentView);
        }
        widget.moveTo(Lifecycle.State.DESTROYED);
        widget.onDestroy();
        widget.widgetManager = null;
        widget.subWidgetManager = null;
        if (!(widget instanceof LiveRecyclableWidget && ((LiveRecyclableWidget) widget).isRecyclable())) {
            widget.contentView = null;
        }
        return this;
    }

    void unloadAll() {
        for (Widget widget : new ArrayList<>(widgets)) {
            unload(widget);
        }
    }

    static <T> T create(Class<T> widgetClass) {
        try {
            return widgetClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot make a " + widgetClass.getName(), e);
        }
    }

    /** Loads {@code widget} into {@code container} with {@code args}. */
    void attach(ViewGroup container, Widget widget, Object... args) {
        if (widgets.contains(widget)) {
            return;
        }
        widgets.add(widget);
        widgetViewGroupHashMap.put(widget, container);
        widget.widgetManager = this;
        widget.context = context;
        widget.containerView = container;
        widget.dataCenter = dataCenter;
        int layoutId = widget.getLayoutId();
        if (container != null && layoutId != 0) {
            if (widget.contentView == null || widget.contentView.getContext() != context) {
                widget.contentView = LayoutInflater.from(context).inflate(layoutId, container, false);
            }
            if (widget.contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) widget.contentView.getParent()).removeView(widget.contentView);
            }
            container.addView(widget.contentView);
        } else if (widget.contentView == null) {
            widget.contentView = container;
        }
        // the widget's views are there when it is created, as its onCreate binds them
        widget.moveTo(Lifecycle.State.CREATED);
        widget.onCreate();
        widget.loaded = true;
        widget.onInit(args);
        widget.onLoad(args);
        follow(widget, hostLifecycle.getCurrentState());
    }

    private ViewGroup container(int containerId) {
        View view = rootView == null ? null : rootView.findViewById(containerId);
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("no container view " + containerId);
        }
        return (ViewGroup) view;
    }

    /** Brings {@code widget} to the host's state, calling the hooks on the way. */
    private static void follow(Widget widget, Lifecycle.State host) {
        Lifecycle.State state = widget.getLifecycle().getCurrentState();
        if (!state.isAtLeast(Lifecycle.State.STARTED) && host.isAtLeast(Lifecycle.State.STARTED)) {
            widget.moveTo(Lifecycle.State.STARTED);
            widget.onStart();
        }
        if (!state.isAtLeast(Lifecycle.State.RESUMED) && host.isAtLeast(Lifecycle.State.RESUMED)) {
            widget.moveTo(Lifecycle.State.RESUMED);
            widget.onResume();
        }
        if (state.isAtLeast(Lifecycle.State.RESUMED) && !host.isAtLeast(Lifecycle.State.RESUMED)) {
            widget.onPause();
            widget.moveTo(Lifecycle.State.STARTED);
        }
        if (state.isAtLeast(Lifecycle.State.STARTED) && !host.isAtLeast(Lifecycle.State.STARTED)) {
            widget.onStop();
            widget.moveTo(Lifecycle.State.CREATED);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            unloadAll();
            hostLifecycle.removeObserver(this);
            return;
        }
        for (Widget widget : new ArrayList<>(widgets)) {
            follow(widget, event.getTargetState());
        }
    }
}
