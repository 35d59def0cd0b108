/*
 * Finishes an effect archive download. On failure it deletes any partial target file and logs the
 * error. On success it unzips the archive into a sibling folder named basePath plus "_zip",
 * deletes the archive, then renames that folder to basePath. Any exception in these steps is
 * logged and skips the steps after it.
 */
package com.bytedance.android.live.broadcast.livegame

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.FileUtils2
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo

import java.io.File

class EffectDownloadListener(private val basePath: String) : AbsDownloadListener() {

    override fun onFailed(info: DownloadInfo?, e: BaseException?) {
        super.onFailed(info, e)
        info?.targetFilePath?.takeIf { !it.isNullOrBlank() }?.let {
            File(info?.targetFilePath).delete()
        }
        LiveLogger.error("EffectResourceLoadUtils", e)
    }

    override fun onProgress(info: DownloadInfo?) {
        super.onProgress(info)
    }

    override fun onSuccessed(info: DownloadInfo?) {
        super.onSuccessed(info)
        info?.targetFilePath?.takeIf { !it.isNullOrBlank() }?.let {
            try {
                FileUtils2.unzip(it, "${basePath}_zip")
                File(it).delete()
                // Extracting into the "_zip" folder first means basePath is reached only after
                // unzip returns without throwing.
                File("${basePath}_zip").renameTo(File(basePath))
            } catch (e: Exception) {
                LiveLogger.error("EffectResourceLoadUtils unZipFolder", e)
            }
        }
    }
}
