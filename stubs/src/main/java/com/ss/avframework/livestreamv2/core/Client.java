// Stands in for Client of the live streaming engine: a link-mic session with other streams.
// The live streaming engine (com.ss.avframework) is not served and not rebuilt here: this is a plain
// stand-in with the members the code uses, so that its code compiles and runs without the engine.
package com.ss.avframework.livestreamv2.core;

import com.ss.avframework.livestreamv2.core.interact.model.Region;

import java.util.List;

public interface Client {
    /** Turns the local audio of the session on or off. */
    void switchAudio(boolean enable);

    /** Ends the session. */
    void stop();

    /** What the engine reports during a session: info events and errors, each with its kind and code. */
    interface Listener {
        void onInfo(int what, long code, Object... args);

        void onError(int what, long code, Exception exception);
    }

    /** Lays out the streams of a session; returns the layout to send along. */
    interface StreamMixer {
        String mixStream(int videoWidth, int videoHeight, List<Region> regions);
    }
}
