package com.bytedance.android.live.liveinteract.chatroom.chatroom.helper;

import android.view.View;

import androidx.lifecycle.Observer;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one view of the PK panels to keys of a DataCenter: a set-up callback runs on the view
 * once, and each data callback runs with the key's value now and on every change, until detach.
 */
public final class ObserverView {
    /** Runs once on the view when it is bound (set-up, click wiring, hiding). */
    public interface ViewClickCallback {
        void onViewClick(View view);
    }

    /** Runs with the view and the observed key's new value. */
    public interface ViewDataCallback {
        void onDataChanged(View view, Object data);
    }

    private final View view;
    private final List<Binding> bindings = new ArrayList<>();

    public ObserverView(View view, ViewClickCallback setUp) {
        this.view = view;
        if (setUp != null && view != null) {
            setUp.onViewClick(view);
        }
    }

    public View getView() {
        return view;
    }

    public ObserverView observe(DataCenter dataCenter, String key, ViewDataCallback callback) {
        Binding binding = new Binding(dataCenter, key, callback);
        bindings.add(binding);
        dataCenter.observeForever(key, binding, true);
        return this;
    }

    /** Stops every data callback of this view. */
    public void detach() {
        for (Binding binding : bindings) {
            binding.dataCenter.removeObserver(binding.key, binding);
        }
        bindings.clear();
    }

    private final class Binding implements Observer<KVData> {
        final DataCenter dataCenter;
        final String key;
        final ViewDataCallback callback;

        Binding(DataCenter dataCenter, String key, ViewDataCallback callback) {
            this.dataCenter = dataCenter;
            this.key = key;
            this.callback = callback;
        }

        @Override
        public void onChanged(KVData data) {
            if (view != null) {
                callback.onDataChanged(view, data == null ? null : data.getData());
            }
        }
    }
}
