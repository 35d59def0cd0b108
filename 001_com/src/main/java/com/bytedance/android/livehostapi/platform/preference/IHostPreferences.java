package com.bytedance.android.livehostapi.platform.preference;

/** The host app's stored preferences that the live SDK reads. */
public interface IHostPreferences {
    /** The stored value of the key, or the key's default while none is stored. */
    boolean getBoolean(PreferenceKey key);
}
