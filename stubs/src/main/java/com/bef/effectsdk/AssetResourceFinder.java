// Stands in for AssetResourceFinder of the effect engine SDK (com.bef.effectsdk), which no registry
// serves: a ResourceFinder for model files under a folder of the app's assets (a plain stand-in;
// the effect engine is not rebuilt).
package com.bef.effectsdk;

import android.content.res.AssetManager;

public class AssetResourceFinder implements ResourceFinder {
    private final AssetManager assets;
    private final String modelDir;

    public AssetResourceFinder(AssetManager assets, String modelDir) {
        this.assets = assets;
        this.modelDir = modelDir;
    }
}
