// Stands in for the outside key-value store library (com.bytedance.android.tools.kvstore), which no
// registry serves: string values by key, kept across runs.
package com.bytedance.android.tools.kvstore;

public interface KeyValueStore {
    void put(String key, String value);

    String getString(String key, String defaultValue);
}
