package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

/**
 * Base of the room's presenters: it holds the view it is attached to, from attachView until
 * detachView, and hands it to the subclass (null while detached, so each callback checks it).
 */
public abstract class BasePresenter<V> {
    private V view;
    /** The room's message manager, from the data center of the widget last attached; kept after detach. */
    protected IMessageManager messageManager;

    public void attachView(V view) {
        this.view = view;
        DataCenter dataCenter = view instanceof IWidget ? ((IWidget) view).getDataCenter() : null;
        if (dataCenter != null) {
            messageManager = dataCenter.get("data_message_manager");
        }
    }

    public void onBindView(V view) {
        attachView(view);
    }

    public void onUnbind() {
        detachView();
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return this.view;
    }

    public V getViewInterface() {
        return this.view;
    }
}
