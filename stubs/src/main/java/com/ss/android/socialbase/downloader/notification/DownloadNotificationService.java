// Stands in for DownloadNotificationService, the downloader SDK's notification service (no registry serves it; the push and download
// SDKs are not rebuilt): a service that binds to nothing.
package com.ss.android.socialbase.downloader.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadNotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
