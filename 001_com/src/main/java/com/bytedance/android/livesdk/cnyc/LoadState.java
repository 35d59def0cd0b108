package com.bytedance.android.livesdk.cnyc;

import com.bytedance.android.livesdk.utils.AssetFolder;

/**
 * The parts of the CNY animation asset that the dialogs load, each from its own subfolder.
 */
public enum LoadState implements AssetFolder {
    TREASURE("treasure"),
    PARTICLE("particle"),
    PROGRESS("progress"),
    TREE("tree");

    private final String subFolder;

    LoadState(String subFolder) {
        this.subFolder = subFolder;
    }

    @Override
    public String getSubFolder() {
        return subFolder;
    }

    @Override
    public int getOrdinal() {
        return ordinal();
    }
}
