// Stands in for MiPushRelayTraceService, the Xiaomi push SDK's relay trace service (no registry serves it; the push and download
// SDKs are not rebuilt): a service that binds to nothing.
package com.xiaomi.miui.pushads.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MiPushRelayTraceService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
