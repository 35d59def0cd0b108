package com.bytedance.android.livesdk.stats;

/** The stats helper that {@code ProviderDependencies} hands out from the provider registry. */
public interface StatsProvider {
}
