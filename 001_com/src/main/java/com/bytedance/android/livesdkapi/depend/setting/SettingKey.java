package com.bytedance.android.livesdkapi.depend.setting;

/**
 * A named local setting with a default. Its own value is kept by {@link SettingStore}; a subclass
 * may keep another copy (see livesdk.ad.CachedValue).
 */
public class SettingKey<T> {
    private final String name;
    private final T defaultValue;

    public SettingKey(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /** The stored value, or the default when none is stored. */
    public T getValue() {
        return SettingStore.load(this);
    }

    public void setValue(T value) {
        SettingStore.save(this, value);
    }

    public T raw() {
        return getValue();
    }

    public T defaultOrRaw() {
        return getValue();
    }

    public T getCacheValue() {
        return getValue();
    }

    /** Keeps the value where {@link #getValue} reads it and stores it as well. */
    public void setCacheValue(T value) {
        setValue(value);
        SettingStore.save(this, value);
    }
}
