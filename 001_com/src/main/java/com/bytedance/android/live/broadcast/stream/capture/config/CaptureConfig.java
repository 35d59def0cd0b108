package com.bytedance.android.live.broadcast.stream.capture.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the start-live preview's camera applies to its picture: the sticker loaded and the composer
 * effects (each node's file with its tag, and the values set). The capturer holds it (setConfig) and
 * the preview's callback changes it as the effect panels ask.
 */
public class CaptureConfig extends CaptureBase {
    private String sticker;
    private final Map<String, String> nodes = new LinkedHashMap<>();
    private final Map<Integer, Integer> params = new HashMap<>();

    /** Loads a sticker from its folder; an empty path takes the sticker off. */
    public void loadSticker(String path, boolean withAudio) throws FileNotFoundException {
        if (path == null || path.isEmpty()) {
            sticker = null;
            return;
        }
        if (!new File(path).exists()) {
            throw new FileNotFoundException(path);
        }
        sticker = path;
    }

    public String getSticker() {
        return sticker;
    }

    /** The composer effects become the given nodes. */
    public void setNodes(String[] paths) {
        nodes.clear();
        for (String path : paths) {
            nodes.put(path, "");
        }
    }

    /** The composer effects become the given nodes, each with its tag. */
    public void setNodesWithTags(String[] paths, String[] tags) {
        nodes.clear();
        for (int i = 0; i < paths.length; i++) {
            nodes.put(paths[i], tags != null && i < tags.length ? tags[i] : "");
        }
    }

    public void removeNodes(String[] paths) {
        for (String path : paths) {
            nodes.remove(path);
        }
    }

    public void removeNodesWithTags(String[] paths, String[] tags) {
        removeNodes(paths);
    }

    /** Sets an effect's value (its id, its value). */
    public void updateParam(int id, int value) {
        params.put(id, value);
    }

    public List<String> getNodes() {
        return new ArrayList<>(nodes.keySet());
    }
}
