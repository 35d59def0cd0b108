/*
 * Deletes any cached runtime JS, then downloads the URL into the Lynx cache dir under the file
 * name RuntimeJsPaths derives.
 */
package com.bytedance.android.live.lynx.resource

import android.content.Context
import com.ss.android.socialbase.downloader.downloader.Downloader

object RuntimeJsDownloader {
    fun download(context: Context, url: String) {
        RuntimeJsPaths.getRuntimeJsFile()?.delete()
        Downloader.with(context)
            .url(url)
            .savePath(RuntimeJsPaths.getLynxCacheDir(context))
            .name(RuntimeJsPaths.getRuntimeJsFileName())
            .download()
    }
}
