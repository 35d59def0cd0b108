package com.bytedance.android.openlive.broadcast.api;

import android.view.View;

/**
 * A view that the plugin hands to the host; the host shows getView() and calls release() when done.
 */
public interface IBroadcastLocationView {
    View getView();

    void release();
}
