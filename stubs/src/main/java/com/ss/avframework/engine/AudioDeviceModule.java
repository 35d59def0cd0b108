// Stands in for AudioDeviceModule of the live streaming engine: the engine's audio device. Without
// the engine there is no audio route to change; the wanted speaker state is kept.
// The live streaming engine (com.ss.avframework) is not served and not rebuilt here: this is a plain
// stand-in with the members the code uses, so that its code compiles and runs without the engine.
package com.ss.avframework.engine;

public final class AudioDeviceModule {
    private static volatile boolean speakerphoneOn;

    private AudioDeviceModule() {
    }

    public static void setSpeakerphoneOn(boolean on) {
        speakerphoneOn = on;
    }
}
