// Stands in for the host app's HostLauncherImpl (not in the tree): what the host adds to the SDK's
// web pages. It has no login tokens nor offline files; a url gets the host's app id and version.
package com.ss.android.ugc.aweme.live.livehostimpl;

import android.webkit.WebResourceResponse;

import com.bytedance.android.livehostapi.platform.HostPlatformInfo;
import com.bytedance.ies.ugc.appcontext.AppContextManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class HostLauncherImpl implements HostPlatformInfo {
    @Override
    public Map<String, String> getTokens(String url) {
        return null;
    }

    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getParamsForUrl(String url) {
        HostContextImpl context = new HostContextImpl();
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(context.appId()));
        params.put("version_code", context.getVersionCode());
        params.put("channel", context.getChannel());
        return params;
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        return null;
    }

    @Override
    public String getResourceDir() {
        return new File(AppContextManager.INSTANCE.getApplicationContext().getFilesDir(), "live_web").getPath();
    }
}
