package com.bytedance.android.livesdk.chatroom.presenter;

/**
 * Base of the room's presenters: it holds the view it is attached to, from attachView until
 * detachView, and hands it to the subclass (null while detached, so each callback checks it).
 */
public abstract class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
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
