/*
 * Takes one callback that is told when an integer index changes.
 */
package com.bytedance.android.livesdk.feed.api;

public interface IndexCallbackRegistry {
    void setIndexCallback(IndexCallback indexCallback);

    interface IndexCallback {
        void onIndexChanged(int index);
    }
}
