/*
 * Base for the per-part resolvers that a MusicDownloader asks where a song part goes on disk, what
 * the file is called and where it comes from. The root folders are read once, when a resolver is
 * built, and kept as fields that the subclasses build their paths from.
 */
package com.bytedance.android.live.broadcast.music

import java.io.File

import com.bytedance.android.live.core.utils.FileUtils2
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import com.meituan.robust.ChangeQuickRedirect

abstract class MusicPathResolver {

    companion object {

        var redirect: ChangeQuickRedirect? = null

        /** The folder that holds every song's parts (musicPack under the live stream folder). */
        @JvmStatic
        fun getMusicDownloadBaseDir(): String = FileUtils2.getLiveStreamDir() + File.separator + "musicPack"
    }

    /**
     * 音乐根目录
     */
    val storageRoot: String
    /**
     * 外部缓存目录
     */
    val cacheDir: String

    init {
        // Each subclass starts its paths from this value plus musicPack. That matches
        // getMusicDownloadBaseDir as long as the live stream folder stays the same.
        storageRoot = FileUtils2.getLiveStreamDir()
        // A missing external cache folder leaves cacheDir as an empty string rather than null.
        cacheDir = FileUtils2.getExternalCacheDir(ResourceUtils.getAppContext())?.path ?: ""
    }

    /**
     * 获取音乐在本地的保存路径
     */
    abstract fun getDirPath(music: LyricsInfo): String

    /**
     * 获取音乐的文件名
     */
    abstract fun getFileName(music: LyricsInfo): String

    /**
     * 获取音乐的来源地址
     */
    abstract fun getSourceUrl(music: LyricsInfo): String

}
