// Stands in for the effect SDK's download listener (com.ss.android.ugc.effectmanager), which no
// registry serves: a() once the effect's package is there.
package com.ss.android.ugc.effectmanager.effect.listener;

public interface u {
    void a();
}
