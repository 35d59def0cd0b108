/*
 * Declares the typeface utility and stats accessors that CoreDependenciesImpl resolves from
 * ServiceRegistry.
 */
package com.bytedance.android.livesdk.services;

import com.bytedance.android.live.core.utils.TypefaceManager;
import com.bytedance.android.livesdk.stats.StatsProvider;

public interface ProviderDependencies {
    TypefaceManager getUtils();

    StatsProvider getStatsProvider();
}
