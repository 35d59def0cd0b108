package com.bytedance.android.live.core.setting;

import com.bytedance.android.live.GsonProvider;

import java.lang.reflect.Type;

/**
 * A named setting with a default value. getValue() reads the setting from SettingsCache (the
 * settings JSON that the server sends, with any value set on this device taking precedence) and
 * falls back to the default when the setting is absent or cannot be read as the default's type.
 */
public class SettingKey<T> {
    private final String name;
    private final T defaultValue;
    private final String namespace;
    private final String description;
    private final String[] option;
    private Type type;

    public SettingKey(String name, T defaultValue) {
        this(name, defaultValue, SettingsCache.GLOBAL_SETTINGS);
    }

    /** A setting whose value is read as the given type (a list of some class, say). */
    public SettingKey(String name, T defaultValue, Type type) {
        this(name, defaultValue);
        this.type = type;
    }

    public SettingKey(String name, T defaultValue, String namespace) {
        this(name, null, defaultValue, namespace);
    }

    public SettingKey(String name, String description, T defaultValue, String namespace, String... option) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.namespace = namespace;
        this.option = option;
    }

    public String getName() {
        return name;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getDescription() {
        return description;
    }

    /** The values offered when the setting is changed by hand; empty when any value goes. */
    public String[] getOption() {
        return option;
    }

    /** The type the setting's JSON is read as: the given one, else the default value's class. */
    public Type getType() {
        if (type != null) {
            return type;
        }
        return defaultValue == null ? String.class : defaultValue.getClass();
    }

    public T getValue() {
        return SettingsCache.getTypedValue(namespace, name, getType(), defaultValue, true);
    }

    /** Sets the value on this device; null goes back to the server's value. */
    public void setValue(T value) {
        SettingsCache.putLocalValue(this, value == null ? null : GsonProvider.getGson().toJson(value));
    }
}
