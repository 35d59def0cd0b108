// Stands in for the downloader SDK's download state (com.ss.android.socialbase.downloader, not
// served): the address, where the file goes and how far it has come (0 to 100).
package com.ss.android.socialbase.downloader.model;

import java.io.File;

public class DownloadInfo {
    private final String url;
    private final String savePath;
    private final String name;
    int downloadProcess;

    DownloadInfo(String url, String savePath, String name) {
        this.url = url;
        this.savePath = savePath;
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    public String getTargetFilePath() {
        return new File(savePath, name).getPath();
    }

    public int getDownloadProcess() {
        return downloadProcess;
    }
}
