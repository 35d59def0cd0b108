// Stands in for the effect SDK's resource listener (com.ss.android.ugc.effectmanager), which no
// registry serves: the path of a resource of a downloaded effect, or that it is not there.
package com.ss.android.ugc.effectmanager.effect.listener;

public interface EffectPrepareListener {
    void onPrepared(String path);

    void onFailed();
}
