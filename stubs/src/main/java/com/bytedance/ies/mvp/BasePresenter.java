// Stands in for BasePresenter of the MVP library (com.bytedance.ies.mvp), which no registry serves:
// a presenter that holds its view while it is loaded.
package com.bytedance.ies.mvp;

public class BasePresenter<V extends BaseView> {
    private V view;

    /** Takes {@code view} as the view to talk to. */
    public void onLoad(V view) {
        this.view = view;
    }

    /** Same as {@link #onLoad}: takes {@code view} as the view to talk to. */
    public void attachView(V view) {
        onLoad(view);
    }

    public void onUnload() {
        detachView();
    }

    public void detachView() {
        view = null;
    }

    /** The view, or null while none is attached. */
    public V getView() {
        return view;
    }
}
