package com.bytedance.android.livesdk.init;

import com.bytedance.android.live.annotation.Task;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.api.WalletService2;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.launch.AbsTask;
import com.bytedance.android.livesdk.launch.WorkThreadTask;
import com.bytedance.android.livesdk.services.ServiceRegistry;

import java.util.Collections;
import java.util.List;

/**
 * Sets up the pay SDK behind the wallet (WalletService2) with the host app's id and the device's
 * id; nothing to set up while no wallet is registered.
 */
@WorkThreadTask
@Task(priority = 5)
public class TTCjInitTask extends AbsTask {
    @Override
    public void run() {
        WalletService2 wallet = ServiceRegistry.getService(WalletService2.class);
        if (wallet == null) {
            return;
        }
        IHostContext host = ServiceManager.getService(IHostContext.class);
        wallet.init(host.context(), String.valueOf(host.appId()), host.getServerDeviceId());
    }

    @Override
    public List<Integer> getPreTasks() {
        return Collections.singletonList(InternalServiceInitTask.ID);
    }
}
