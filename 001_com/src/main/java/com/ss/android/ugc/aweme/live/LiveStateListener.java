/*
 * Listener that receives the boolean live state each time it changes.
 */
package com.ss.android.ugc.aweme.live;

public interface LiveStateListener {
    void onStateChanged(boolean state);
}
