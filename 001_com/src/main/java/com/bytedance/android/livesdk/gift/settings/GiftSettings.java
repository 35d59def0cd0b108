package com.bytedance.android.livesdk.gift.settings;

import com.bytedance.android.livesdk.gift.platform.business.GiftBusinessModel;
import com.bytedance.android.livesdk.gift.platform.core.GiftContext;
import com.bytedance.android.livesdk.gift.platform.core.level.DefaultGiftResourceSpec;
import com.bytedance.android.livesdk.gift.platform.core.level.GiftResourceSpec;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gift module's settings: values under the GiftSettingKeys names (a key not set answers the
 * caller's default) and the services that shape the panel by their type (GiftPriceProvider,
 * GiftPanelService, GiftDisplayConfig, GiftResourceSpec). A service type that is a class and has no
 * instance yet is made on first use; the resource tiers default to DefaultGiftResourceSpec.
 */
public final class GiftSettings {
    private static final GiftSettings INSTANCE = new GiftSettings();

    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** The open gift panel's context (GiftDialogFragmentV2 sets it while it shows), else null. */
    private static volatile GiftContext giftContext;

    public static GiftContext getGiftContext() {
        return giftContext;
    }

    public static void setGiftContext(GiftContext context) {
        giftContext = context;
    }

    /** The open panel's business layer, else null. */
    public static GiftBusinessModel getBusinessModel() {
        GiftContext context = giftContext;
        return context != null ? context.getGiftInternalService().getValue() : null;
    }

    private GiftSettings() {
        services.put(GiftResourceSpec.class, new DefaultGiftResourceSpec());
    }

    public static GiftSettings getInstance() {
        return INSTANCE;
    }

    public static GiftSettings inst() {
        return INSTANCE;
    }

    public static GiftSettings getSettings() {
        return INSTANCE;
    }

    public static GiftSettings getSettingsManager() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        Object value = values.get(key);
        return value != null ? (T) value : defaultValue;
    }

    public <T> T getSetting(String key, T defaultValue) {
        return getValue(key, defaultValue);
    }

    public <T> T get(String key, T defaultValue) {
        return getValue(key, defaultValue);
    }

    public void setValue(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        return (T) services.computeIfAbsent(type, cls -> {
            try {
                return cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no gift service " + cls.getName(), e);
            }
        });
    }

    public <T> T getProvider(Class<T> type) {
        return getService(type);
    }

    public <T> T get(Class<T> type) {
        return getService(type);
    }
}
