package com.bytedance.android.livesdk.popup;

import android.content.Context;
import android.view.View;

/** The live SDK's plain popup: a PopupBase whose listener binds the content once it exists. */
public class Popup extends PopupBase<Popup> {
    private PopupViewListener viewListener;

    public static Popup create(Context context) {
        return new Popup().setContext(context);
    }

    public Popup setViewListener(PopupViewListener listener) {
        this.viewListener = listener;
        return this;
    }

    public Popup setOnViewListener(PopupViewListener listener) {
        return setViewListener(listener);
    }

    /** The same as apply(). */
    public Popup build() {
        return apply();
    }

    @Override
    protected void onPopupWindowCreated(View contentView) {
        if (viewListener != null) {
            viewListener.onBind(contentView, this);
        }
    }

    /** Binds the popup's content: fills its views, sets its listeners. */
    public interface PopupViewListener {
        void onBind(View view, Popup popup);
    }
}
