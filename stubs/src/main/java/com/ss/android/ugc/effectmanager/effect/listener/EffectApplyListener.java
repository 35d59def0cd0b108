// Stands in for the effect SDK's apply listener (com.ss.android.ugc.effectmanager), which no registry
// serves: the path of the effect's resource to hand the renderer, or that it is not there.
package com.ss.android.ugc.effectmanager.effect.listener;

public interface EffectApplyListener {
    void onApplied(String path);

    void onFailed();
}
