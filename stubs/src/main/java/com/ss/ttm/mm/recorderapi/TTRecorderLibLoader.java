// Stands in for the recorder API of the video engine's recorder (com.ss.ttm.mm.recorderapi), which no
// registry serves: the loader of the engine's native libraries. The engine is not rebuilt, so it
// loads none and answers false (the recorder then tries the system loader itself).
package com.ss.ttm.mm.recorderapi;

import java.util.List;

public final class TTRecorderLibLoader {
    private TTRecorderLibLoader() {
    }

    public static boolean loadLibrary(List<String> libraries) {
        return false;
    }
}
