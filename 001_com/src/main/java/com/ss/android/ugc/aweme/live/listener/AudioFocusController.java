/*
 * Receives player state codes, optionally with an int array payload.
 */
package com.ss.android.ugc.aweme.live.listener;

public interface AudioFocusController {

    void onPlayerState(int state);

    void onPlayerStateWithData(int state, int[] data);
}
