package com.bytedance.android.livesdk.gift.platform.business.effect.assets;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One AssetsManager per kind of asset ("effects"), made on first use. */
public final class AssetsManagerProvider {
    private static final Map<String, AssetsManager> MANAGERS = new ConcurrentHashMap<>();

    private AssetsManagerProvider() {
    }

    public static AssetsManager get(String name) {
        return MANAGERS.computeIfAbsent(name, AssetsManager::new);
    }
}
