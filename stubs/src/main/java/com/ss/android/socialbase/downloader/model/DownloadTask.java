// Stands in for the downloader SDK's task (com.ss.android.socialbase.downloader, not served): fetches
// the address over HTTP into savePath/name on a worker thread, telling its listener the progress and
// the end (on the main thread for a main-thread listener).
package com.ss.android.socialbase.downloader.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {
    private final Context context;
    private String url;
    private String name;
    private String savePath;
    private volatile AbsDownloadListener listener;
    private boolean onMainThread;

    public DownloadTask(Context context) {
        this.context = context;
    }

    public DownloadTask url(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask name(String name) {
        this.name = name;
        return this;
    }

    public DownloadTask savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadTask subThreadListener(AbsDownloadListener listener) {
        this.listener = listener;
        this.onMainThread = false;
        return this;
    }

    public DownloadTask mainThreadListener(AbsDownloadListener listener) {
        this.listener = listener;
        this.onMainThread = true;
        return this;
    }

    public int download() {
        String fileName = name != null && name.startsWith("/") ? name.substring(1) : name;
        final DownloadInfo info = new DownloadInfo(url, savePath, fileName);
        new Thread(() -> run(info), "downloader").start();
        return info.hashCode();
    }

    private void run(DownloadInfo info) {
        File target = new File(info.getTargetFilePath());
        File part = new File(target.getPath() + ".part");
        try {
            target.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new BaseException(code, "HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            long read = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    read += n;
                    if (total > 0) {
                        info.downloadProcess = (int) (read * 100 / total);
                        post(l -> l.onProgress(info));
                    }
                }
            }
            if (!part.renameTo(target)) {
                throw new BaseException(1, "cannot move to " + target);
            }
            info.downloadProcess = 100;
            post(l -> l.onSuccessed(info));
        } catch (BaseException e) {
            part.delete();
            post(l -> l.onFailed(info, e));
        } catch (Exception e) {
            part.delete();
            post(l -> l.onFailed(info, new BaseException(0, String.valueOf(e.getMessage()))));
        }
    }

    private interface Call {
        void on(AbsDownloadListener listener);
    }

    private void post(Call call) {
        AbsDownloadListener l = listener;
        if (l == null) {
            return;
        }
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(() -> call.on(l));
        } else {
            call.on(l);
        }
    }
}
