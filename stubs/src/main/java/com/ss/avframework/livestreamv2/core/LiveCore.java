// Stands in for LiveCore of the live streaming engine: the broadcast pipeline.
// The live streaming engine (com.ss.avframework) is not served and not rebuilt here: this is a plain
// stand-in with the members the code uses, so that its code compiles and runs without the engine.
package com.ss.avframework.livestreamv2.core;

import android.view.SurfaceView;

public interface LiveCore {
    void switchAudioMode(int mode);

    GameEngine getGameEngine();

    /** Renders an in-room game. */
    interface GameEngine {
        void setDisplay(SurfaceView surface);
    }

    /** The settings of a link-mic session. */
    class InteractConfig {
    }
}
