package com.bytedance.android.livehostapi.foundation.b;

/** Told when the host's web view scrolls. */
public interface HostScrollListener {
    void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
