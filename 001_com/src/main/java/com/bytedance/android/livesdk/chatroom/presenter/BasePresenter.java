package com.bytedance.android.livesdk.chatroom.presenter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeConverter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.ies.mvp.BaseView;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener;

/**
 * Base of the room's presenters: it holds the view it is attached to, from attachView until
 * detachView, and hands it to the subclass (null while detached, so each callback checks it).
 * Subscriptions made through autoDispose() end when the view is detached (onUnload).
 */
public abstract class BasePresenter<V> {
    private V view;
    /** The data center of the widget last attached; kept after detach. */
    public DataCenter dataCenter;
    private LifecycleRegistry scope;
    private final LifecycleOwner scopeOwner = new LifecycleOwner() {
        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return currentScope();
        }
    };
    /** The room's message manager, from the data center of the widget last attached; kept after detach. */
    protected IMessageManager messageManager;

    public void attachView(V view) {
        this.view = view;
        DataCenter dataCenter = view instanceof IWidget ? ((IWidget) view).getDataCenter() : null;
        if (dataCenter != null) {
            this.dataCenter = dataCenter;
            messageManager = dataCenter.get("data_message_manager");
        }
        currentScope().setCurrentState(Lifecycle.State.STARTED);
    }

    /** Attaches the view; the room's presenters are loaded with their widget. */
    public void onLoad(V view) {
        attachView(view);
    }

    /** Detaches the view: its listeners go and its subscriptions end. */
    public void onUnload() {
        if (messageManager != null && this instanceof OnMessageListener) {
            messageManager.removeMessageListener((OnMessageListener) this);
        }
        detachView();
    }

    /** Ends a subscription when the view is detached. */
    public <T> AutoDisposeConverter<T> autoDispose() {
        return AutoDispose.bind(scopeOwner);
    }

    public <T> AutoDisposeConverter<T> autoDisposeOnDetach() {
        return autoDispose();
    }

    /** Hands an error to the attached widget's handler, or logs it while none is attached. */
    public void handleError(Throwable throwable) {
        reportError(throwable);
    }

    /** The work of {@link #handleError}, under the name presenters that keep their own handleError call. */
    public void reportError(Throwable throwable) {
        if (view instanceof IWidget) {
            ((IWidget) view).handleError(throwable);
        } else {
            logThrowable(throwable);
        }
    }

    public void logThrowable(Throwable throwable) {
        Log.w(getClass().getSimpleName(), throwable);
    }

    private LifecycleRegistry currentScope() {
        if (scope == null || scope.getCurrentState() == Lifecycle.State.DESTROYED) {
            scope = LifecycleRegistry.createUnsafe(scopeOwner);
        }
        return scope;
    }

    /** The names the widgets and components bind and attach by: each attaches the view. */
    @SuppressWarnings("unchecked")
    public void bindWidget(IWidget widget) {
        attachView((V) widget);
    }

    @SuppressWarnings("unchecked")
    public void bindComponent(BaseView view) {
        attachView((V) view);
    }

    @SuppressWarnings("unchecked")
    public void attach(IWidget widget) {
        attachView((V) widget);
    }

    @SuppressWarnings("unchecked")
    public void attach(BaseView view) {
        attachView((V) view);
    }

    /** Unbinds as onUnload does: the message listener goes, the subscriptions end. */
    public void detach() {
        onUnload();
    }

    /** The widget's end: the presenter unloads (its message listener and subscriptions go). */
    public void onDestroy() {
        onUnload();
    }

    public void onBindView(V view) {
        attachView(view);
    }

    public void onBind(V view) {
        attachView(view);
    }

    /** The presenter's name in logs. */
    public String getKey() {
        return getClass().getSimpleName();
    }

    /** The tag of the presenter's logs; a presenter may give its own. */
    public String getTag() {
        return getKey();
    }

    public <T> AutoDisposeConverter<T> bindToLifecycle() {
        return autoDispose();
    }

    public void onUnbind() {
        detachView();
    }

    public void detachView() {
        if (scope != null && scope.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            scope.setCurrentState(Lifecycle.State.DESTROYED);
        }
        this.view = null;
    }

    public V getView() {
        return this.view;
    }

    public V getViewInterface() {
        return this.view;
    }
}
