// Stands in for UmengDownloadResourceService, the Umeng push SDK's resource download service (no registry serves it; the push and download
// SDKs are not rebuilt): a service that binds to nothing.
package com.umeng.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UmengDownloadResourceService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
