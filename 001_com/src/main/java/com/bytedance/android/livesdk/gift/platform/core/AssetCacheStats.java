/*
 * Collects size and timing figures for cached effect assets and logs them once. markStart records
 * the start time. Each measured asset adds to totalBytes and fileCount (this is done in
 * CacheSizeSubscriber), and every completion goes through reportIfDone. When the completion count
 * reaches expectedCount and at least one file was measured, it logs the count, the total, the
 * elapsed time, the throughput and the time per file. Callers must set expectedCount and call
 * markStart before completions arrive.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public final class AssetCacheStats {
    public static ChangeQuickRedirect redirect;
    /**
     * The report fires only when the completion count equals this value exactly, so a later change
     * can skip the report.
     */
    public int expectedCount;
    int fileCount;
    private int loadedCount;
    private long startTime;
    long totalBytes;

    /**
     * A file returns its length, and a directory returns the recursive sum of its children. A null
     * from listFiles (not a directory, or an I/O error) counts as 0.
     */
    long measureSize(File file) {
        long total = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, this, redirect, false, 31143);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return 0L;
        }
        for (File child : listFiles) {
            total += measureSize(child);
        }
        return total;
    }

    public final void markStart() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31144).isSupported) {
            return;
        }
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Each call counts one completion. Example: 2500 ms elapsed gives an elapsedSeconds of 2
     * (integer division) but a seconds value of 2.5, and 2.5 is used for both rates.
     */
    void reportIfDone() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31142).isSupported) {
            return;
        }
        this.loadedCount++;
        if (this.loadedCount != this.expectedCount || this.fileCount <= 0) {
            return;
        }
        long elapsedMillis = System.currentTimeMillis() - this.startTime;
        long elapsedSeconds = elapsedMillis / 1000;
        int count = this.fileCount;
        float bytes = this.totalBytes;
        float seconds = elapsedMillis / 1000f;
        GiftLogger.logAssetCacheStats(count, this.totalBytes, elapsedSeconds, bytes / seconds, seconds / count);
    }

    public final void onFileCounted() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31140).isSupported) {
            return;
        }
        // The lock is the same monitor CacheSizeSubscriber holds, so counter updates do not
        // interleave.
        synchronized (this) {
            reportIfDone();
        }
    }
}
