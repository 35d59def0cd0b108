package com.bytedance.android.livesdk.init;

import com.bytedance.android.live.annotation.Task;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.launch.AbsTask;
import com.bytedance.android.livesdk.launch.WorkThreadTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sets up what the SDK's monitoring sends with every request and report: the host app's id,
 * version and channel and the device's id, as the common params of the network service.
 */
@WorkThreadTask
@Task(priority = 3)
public class MonitorInitTask extends AbsTask {
    @Override
    public void run() {
        IHostContext host = ServiceManager.getService(IHostContext.class);
        Map<String, String> params = new HashMap<>();
        params.put("aid", String.valueOf(host.appId()));
        params.put("app_name", host.appName());
        params.put("version_code", host.getVersionCode());
        params.put("channel", host.getChannel());
        params.put("device_id", host.getServerDeviceId());
        ServiceManager.getService(INetworkService.class).putCommonParams(params);
    }

    @Override
    public List<Integer> getPreTasks() {
        return Collections.singletonList(InternalServiceInitTask.ID);
    }
}
