// Stands in for the effect SDK's file cache (com.ss.android.ugc.effectmanager), which no registry
// serves: the effects' folder, whose entries are removed by name.
package com.ss.android.ugc.effectmanager.common;

import java.io.File;

public class DiskCache {
    private final File dir;

    public DiskCache(File dir) {
        this.dir = dir;
    }

    public boolean remove(String name) {
        File entry = new File(dir, name);
        return entry.exists() && entry.delete();
    }
}
