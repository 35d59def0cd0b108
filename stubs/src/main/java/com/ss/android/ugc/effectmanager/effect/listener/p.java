// Stands in for the effect SDK's update check listener (com.ss.android.ugc.effectmanager), which no
// registry serves: a() when the effect did not change since the time asked about, b() when it did.
package com.ss.android.ugc.effectmanager.effect.listener;

public interface p {
    void a();

    void b();
}
