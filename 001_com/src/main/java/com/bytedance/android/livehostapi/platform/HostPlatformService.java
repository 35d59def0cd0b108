package com.bytedance.android.livehostapi.platform;

import com.bytedance.android.livehostapi.platform.preference.IHostPreferences;

/** The host platform's services that the live SDK asks for by this name: the host's preferences. */
public interface HostPlatformService {
    IHostPreferences getPreferences();
}
