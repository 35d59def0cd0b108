/*
 * One-method callback that signals an operation has completed.
 */
package com.ss.android.ugc.aweme.live;

public interface LiveSimpleCallback {
    void onCompleted();
}
