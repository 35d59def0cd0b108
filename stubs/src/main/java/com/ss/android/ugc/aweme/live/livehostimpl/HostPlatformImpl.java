// Stands in for the host app's HostPlatformImpl (not in the tree): the host's platform bridge, whose
// preferences are the app's shared preferences "live_host_preferences".
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.content.Context;

import com.bytedance.android.livehostapi.platform.IHostPlatformBridge;
import com.bytedance.android.livehostapi.platform.preference.IHostPreferences;
import com.bytedance.ies.ugc.appcontext.AppContextManager;

public final class HostPlatformImpl implements IHostPlatformBridge {
    @Override
    public IHostPreferences getPreferences() {
        return key -> AppContextManager.INSTANCE.getApplicationContext()
                .getSharedPreferences("live_host_preferences", Context.MODE_PRIVATE).getBoolean(key.key, key.defaultValue);
    }
}
