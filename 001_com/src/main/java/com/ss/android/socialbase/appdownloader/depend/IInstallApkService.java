/*
 * Callback contract that receives the DownloadInfo of an APK to install.
 */
package com.ss.android.socialbase.appdownloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IInstallApkService {
    void onInstallApk(DownloadInfo downloadInfo);
}
