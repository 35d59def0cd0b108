// Stands in for the host app's HostRouterImpl (not in the tree): the SDK's page events go to the
// host's event log (IHostLog) when the host gave one.
package com.ss.android.ugc.aweme.live.livehostimpl;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.HostService;
import com.bytedance.android.livehostapi.platform.IHostLog;

import java.util.Map;

public final class HostRouterImpl implements HostService {
    @Override
    public void logEvent(String event, Map<String, String> params) {
        IHostLog log = ServiceManager.getService(IHostLog.class);
        if (log != null) {
            log.logEvent(event, params);
        }
    }
}
