// Stands in for the effect SDK's downloadable-model support (com.ss.android.ugc.effectmanager), which
// no registry serves. It is started only by a host that ships the engine's models; until then
// isInitialized() is false and callers check the effect manager itself.
package com.ss.android.ugc.effectmanager;

import com.bef.effectsdk.ResourceFinder;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

public final class DownloadableModelSupport {
    private static DownloadableModelSupport instance;
    private final ResourceFinder resourceFinder;

    private DownloadableModelSupport(ResourceFinder resourceFinder) {
        this.resourceFinder = resourceFinder;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public static synchronized DownloadableModelSupport getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DownloadableModelSupport is not initialized");
        }
        return instance;
    }

    public ResourceFinder getResourceFinder() {
        return resourceFinder;
    }

    public boolean isEffectReady(j effectManager, Effect effect) {
        return effectManager.a(effect);
    }
}
