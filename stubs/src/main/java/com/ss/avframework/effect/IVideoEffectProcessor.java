// Stands in for IVideoEffectProcessor of the live streaming engine: the video effects of a stream.
// The live streaming engine (com.ss.avframework) is not served and not rebuilt here: this is a plain
// stand-in with the members the code uses, so that its code compiles and runs without the engine.
package com.ss.avframework.effect;

public interface IVideoEffectProcessor {
    /** Told how many faces the camera picture shows. */
    interface FaceDetectListener {
        void onFaceDetectResultCallback(int faceCount);
    }
}
