/*
 * Resolves where the Lynx runtime JS lives. The configured relative path, or "resource/taro.v2.js"
 * when it is null or empty, is looked up first under the host platform's resource dir. After that
 * comes the cache dir, using only its last path segment as the file name. RuntimeJsDownloader
 * saves to that same cache location.
 */
package com.bytedance.android.live.lynx.resource

import android.content.Context
import com.bytedance.android.live.core.utils.ResUtil
import com.bytedance.android.livehostapi.platform.HostPlatformInfo
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LynxRuntimeJsConfig
import java.io.File

object RuntimeJsPaths {
    /**
     * Read once when the object initializes, so later config changes are not picked up.
     */
    @JvmField
    val runtimeJsPath: String =
        (LiveConfigSettingKeys.LYNX_RUNTIME_JS_CONFIG.value as LynxRuntimeJsConfig).path?.takeIf(String::isNotEmpty) ?: "resource/taro.v2.js"

    @JvmStatic
    fun getRuntimeJsFileUriString(hostPlatformInfo: HostPlatformInfo): RuntimeJsUri? {
        return findRuntimeJsFile(hostPlatformInfo)?.let {
            RuntimeJsUri("file://${it.file.absolutePath}", it.fromHostPlatform)
        }
    }

    @JvmStatic
    fun getRuntimeJsFile(): File? {
        val context = ResUtil.getContext()
        val file = File(getLynxCacheDir(context), getRuntimeJsFileName())
        return if (file.exists()) file else null
    }

    @JvmStatic
    fun getLynxCacheDir(context: Context): String {
        return "${context.cacheDir.absolutePath}/lynx"
    }

    // Prefers the file shipped in the host platform's resource dir, then the downloaded copy in the cache dir.
    private fun findRuntimeJsFile(hostPlatformInfo: HostPlatformInfo): RuntimeJsFile? {
        File("${hostPlatformInfo.getResourceDir()}/$runtimeJsPath")
            .takeIf(File::exists)
            ?.let { return RuntimeJsFile(it, fromHostPlatform = true) }

        val file = File(getLynxCacheDir(ResUtil.getContext()), getRuntimeJsFileName())
            .takeIf(File::exists)
            ?: return null
        return RuntimeJsFile(file, fromHostPlatform = false)
    }

    @JvmStatic
    fun getRuntimeJsFileName(): String {
        // For example, "resource/taro.v2.js" gives "taro.v2.js". A path without '/' has
        // lastIndexOf -1, so the whole path is used.
        return runCatching { runtimeJsPath.substring(runtimeJsPath.lastIndexOf('/') + 1) }.getOrDefault("")
    }
}
