// Stands in for the widget framework's Widget (com.bytedance.ies.sdk.widgets), which no registry
// serves: one piece of a screen. A WidgetManager loads it into a container view of its host, inflates
// its layout, hands it the shared DataCenter and passes the host's lifecycle on to it.
package com.bytedance.ies.sdk.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

public abstract class Widget implements LifecycleOwner {
    public Context context;
    public ViewGroup containerView;
    public View contentView;
    public DataCenter dataCenter;
    public WidgetManager subWidgetManager;
    /** The manager that loaded it, while it is loaded. */
    WidgetManager widgetManager;
    boolean loaded;
    private LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final PublishSubject<Object> unloads = PublishSubject.create();

    /** The data center that the widget's manager handed it (null before it is loaded). */
    public DataCenter getDataCenter() {
        return dataCenter;
    }

    /** The layout inflated into the container, or 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public void onCreate() {
    }

    /** Called once its view is there. */
    public void onInit(Object... args) {
    }

    public void onLoad(Object... args) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onUnload() {
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return context;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** Whether it is loaded, so its views may be touched. */
    public boolean isViewValid() {
        return loaded;
    }

    /** A manager for widgets loaded into this widget's own views (recyclable ones too). */
    public void enableSubWidgetManager() {
        if (subWidgetManager == null) {
            subWidgetManager = new RecyclableWidgetManager(context, contentView, getLifecycle());
            subWidgetManager.setDataCenter(dataCenter);
        }
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Ends a subscription when this widget is unloaded. */
    public <T> ObservableTransformer<T, T> getAutoUnbindTransformer() {
        return upstream -> upstream.takeUntil(unloads);
    }

    void moveTo(Lifecycle.State state) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            lifecycle = new LifecycleRegistry(this);
        }
        lifecycle.setCurrentState(state);
    }

    void unloaded() {
        unloads.onNext(this);
    }
}
