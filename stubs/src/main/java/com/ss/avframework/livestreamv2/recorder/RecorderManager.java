// Stands in for the recorder of the live streaming engine (com.ss.avframework), which is not served and
// not rebuilt here: it has no frames to encode, so the clip it records is an empty file at the path,
// made when the recording starts; its listener hears the start and, on stop, the clip's path.
package com.ss.avframework.livestreamv2.recorder;

import java.io.File;
import java.io.IOException;

public class RecorderManager implements IRecorderManager {
    private final Config config = new Config();
    private String path;
    private IRecorderListener listener;

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public void start(String outputPath, IRecorderListener listener, Config config, int type) {
        this.listener = listener;
        try {
            File file = new File(outputPath);
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("cannot create " + outputPath);
            }
        } catch (IOException | RuntimeException e) {
            this.path = null;
            listener.onRecorderError(-1, e);
            return;
        }
        this.path = outputPath;
        listener.onRecorderStarted();
    }

    @Override
    public void stop() {
        if (path != null && listener != null) {
            String clip = path;
            path = null;
            listener.onRecorderStoped(clip);
        }
    }
}
