/*
 * Downloads a list of (url, local file path) pairs one at a time. downloadNext advances
 * currentIndex from -1 and starts a task for that entry, and every task shares one listener. That
 * listener starts the next task on each success, reports onComplete after the last entry, and
 * stops with onError on the first failure. While a file downloads, its progress is turned into an
 * overall percentage across the whole list.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.util.Pair;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public final class BatchDownloader {
    public static ChangeQuickRedirect patchRedirect;
    public List<Pair<String, String>> files;  // URL to path mapping
    public DownloadCallback listener;
    private final AbsDownloadListener downloadListener;
    /**
     * Index of the entry now downloading; -1 until downloadNext is first called. It also counts
     * the files already finished in the progress math.
     */
    public int currentIndex;
    private DownloadTask currentTask;
    boolean running;

    public BatchDownloader(List<Pair<String, String>> files, DownloadCallback callback) {
        // Copied, so later changes to the caller's list cannot shift indices during a run.
        this.files = new ArrayList<>(files);
        this.listener = callback;
        this.currentIndex = -1;
        this.running = false;
        downloadListener = new AbsDownloadListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onSuccessed(DownloadInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 18028).isSupported) {
                    return;
                }
                super.onSuccessed(info);
                // Only a success advances the chain; after the last entry the callback gets the
                // full list once.
                if (isCompleted()) {
                    listener.onComplete(BatchDownloader.this.files);
                } else {
                    downloadNext();
                }
            }

            @Override
            public final void onFailed(DownloadInfo info, BaseException e) {
                if (PatchProxy.proxy(new Object[]{info, e}, this, patchRedirect, false, 18029).isSupported) {
                    return;
                }
                super.onFailed(info, e);
                // A failure ends the run: downloadNext is not called again, so later entries are
                // never fetched.
                listener.onError(BatchDownloader.this.files, e);
            }

            @Override
            public final void onProgress(DownloadInfo info) {
                if (PatchProxy.proxy(new Object[]{info}, this, patchRedirect, false, 18027).isSupported) {
                    return;
                }
                super.onProgress(info);
                if (info != null) {
                    int total = BatchDownloader.this.files.size();
                    // Each finished file counts 100/total percent and the current file's own
                    // percent is divided by total. With 4 files, index 1 and the file at 50, this
                    // is 100/4 + 50/4 = 25 + 12 = 37 under integer division. The value goes to the
                    // constructor's callback argument, not the listener field.
                    int percent = (currentIndex * 100) / total + (info.getDownloadProcess() / total);
                    callback.onProgress(percent);
                }
            }
        };
    }


    /**
     * Text after the last '/', so "/sdcard/a/b.mp4" gives "b.mp4"; a path without '/' gives null.
     */
    private String getFileName(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, patchRedirect, false, 18030);
        if (result.isSupported) {
            return (String) result.result;
        }
        int lastSeparator = path.lastIndexOf("/");
        if (lastSeparator != -1) {
            return path.substring(lastSeparator + 1);
        }
        return null;
    }

    /**
     * Text before the last '/', so "/sdcard/a/b.mp4" gives "/sdcard/a"; null when there is no '/'.
     */
    private String getParentPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, patchRedirect, false, 18034);
        if (result.isSupported) {
            return (String) result.result;
        }
        int lastSeparator = path.lastIndexOf("/");
        if (lastSeparator != -1) {
            return path.substring(0, lastSeparator);
        }
        return null;
    }

    /**
     * Moves to the next entry and starts its download, saving under the entry path's parent folder
     * with its last segment as the file name. A run starts with one outside call; later calls come
     * from the success callback. The list must not be empty and an entry must remain, or files.get
     * throws IndexOutOfBoundsException.
     */
    public final void downloadNext() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18031).isSupported) {
            return;
        }
        currentIndex++;
        currentTask = Downloader.with(ResourceUtils.getAppContext())
                .url(files.get(currentIndex).first)
                .name(getFileName(files.get(currentIndex).second))
                .savePath(getParentPath(files.get(currentIndex).second));
        currentTask.mainThreadListener(downloadListener);
        currentTask.download();
    }

    private boolean isCompleted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 18032);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // With 3 entries the run is complete when the entry at index 2 succeeds.
        return currentIndex == files.size() - 1;
    }

    /**
     * Receives the overall percent, the whole list on success, or the whole list plus the failure.
     */
    public interface DownloadCallback {
        void onProgress(int value);

        void onComplete(List<Pair<String, String>> files);

        void onError(List<Pair<String, String>> files, BaseException e);
    }
}
