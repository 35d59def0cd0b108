package com.bytedance.android.live.core.utils.fresco;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Counts the kinds of images (by the extension of the first url) that each kind of view shows. */
public final class ImageTypeRecorder {
    private static final ImageTypeRecorder INSTANCE = new ImageTypeRecorder();
    private final Map<String, Integer> counts = new HashMap<>();

    public static ImageTypeRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(List<String> urls, int viewType) {
        if (urls == null || urls.isEmpty() || urls.get(0) == null) {
            return;
        }
        String url = urls.get(0);
        int query = url.indexOf('?');
        String path = query < 0 ? url : url.substring(0, query);
        int dot = path.lastIndexOf('.');
        String kind = dot < 0 || dot < path.lastIndexOf('/') ? "unknown" : path.substring(dot + 1).toLowerCase(Locale.US);
        counts.merge(viewType + ":" + kind, 1, Integer::sum);
    }

    /** How many images of the kind (an extension) the kind of view has shown. */
    public synchronized int getCount(int viewType, String kind) {
        Integer count = counts.get(viewType + ":" + kind);
        return count == null ? 0 : count;
    }
}
