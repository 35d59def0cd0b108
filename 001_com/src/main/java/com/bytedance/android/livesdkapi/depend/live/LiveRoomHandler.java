package com.bytedance.android.livesdkapi.depend.live;

import android.view.KeyEvent;

import androidx.lifecycle.ViewModel;

/**
 * A handler of the live room that the room's screen hands its shared data and the keys it catches.
 */
public interface LiveRoomHandler {
    /** The room's shared data (its data center). */
    void bindDataCenter(ViewModel viewModel);

    /** A key the room's screen caught; true when the handler consumed it. */
    boolean onKeyEvent(int action, int keyCode, KeyEvent keyEvent);
}
