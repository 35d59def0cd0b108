// Stands in for the downloader SDK's listener (com.ss.android.socialbase.downloader, not served):
// each callback does nothing until a caller overrides it.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public abstract class AbsDownloadListener {
    public void onProgress(DownloadInfo info) {
    }

    public void onSuccessed(DownloadInfo info) {
    }

    public void onFailed(DownloadInfo info, BaseException e) {
    }
}
